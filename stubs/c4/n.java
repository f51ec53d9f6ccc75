// Stand-in for Google Mobile Ads: the flag store; d.c.a(flag) reads a flag's value.
package c4;

import app.ads.model.gr;

public final class n {
    public static final n d = new n();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(gr flag) {
            return flag.e();
        }
    }
}
