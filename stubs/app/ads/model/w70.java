// Stand-in for Google Mobile Ads: its logger (b debug, e/h error, i info).
package app.ads.model;

import android.util.Log;

public final class w70 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void i(String message, Throwable t) {
        Log.i(TAG, message, t);
    }
}
