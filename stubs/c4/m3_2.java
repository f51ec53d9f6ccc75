// Stand-in for Google Mobile Ads: wraps the app's ad listener for a loader.
package c4;

import w3.c_2;
import w3.j_2;

public final class m3_2 {
    private final c_2 listener;

    public m3_2(c_2 listener) {
        this.listener = listener;
    }

    void c(j_2 error) {
        listener.c(error);
    }
}
