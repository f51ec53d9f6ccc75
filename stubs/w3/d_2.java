// Stand-in for Google Mobile Ads: the native ad loader. a(request) loads through the loader the
// builder made; this stand-in never fills (see c4.w2_2).
package w3;

import android.content.Context;

public class d_2 {
    private final c4.w2_2 loader;

    public d_2(Context context, c4.w2_2 loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.a();
    }
}
