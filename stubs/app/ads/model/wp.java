// Stand-in for Google Mobile Ads: flag loading (c) and the flag H7 (initialise off the calling
// thread; off).
package app.ads.model;

import android.content.Context;

public final class wp {
    public static final gr H7 = new gr(false);

    public static void c(Context context) {
    }
}
