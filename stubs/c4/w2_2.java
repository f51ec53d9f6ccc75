// Stand-in for Google Mobile Ads: the loader behind an ad loader. This stand-in never fills: a()
// posts a no-fill failure to the registered ad listener on the main looper. The fallback made
// from x2_2 has no listener and tells no one.
package c4;

import android.os.Handler;
import android.os.Looper;

import w3.j_2;

public final class w2_2 {
    private final m3_2 listener;

    public w2_2(x2_2 empty) {
        this.listener = null;
    }

    w2_2(m3_2 listener) {
        this.listener = listener;
    }

    public void a() {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.c(j_2.noFill()));
    }
}
