// Stand-in for Google Mobile Ads: the media content of a native ad: a.e() gives the video behind
// it (or null), b is its video controller.
package c4;

import android.os.RemoteException;

import w3.o_2;

public final class t2_2 {
    public final Source a;
    public final o_2 b = new o_2();

    public t2_2(Source source) {
        this.a = source;
    }

    public interface Source {
        Object e() throws RemoteException;
    }
}
