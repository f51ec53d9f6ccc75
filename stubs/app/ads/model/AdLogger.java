// Stand-in for Google Mobile Ads internals: the SDK logger.
package app.ads.model;

import android.util.Log;

public final class AdLogger {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
