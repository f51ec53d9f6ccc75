// Stand-in for Google Mobile Ads: the interstitial ad. a(...) loads one; this stand-in never
// fills, so the callback's c(error) is posted on the main looper and no ad is ever handed out.
package f4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.d_2;

import w3.e_2;
import w3.j_2;

public class a_2 {
    private d_2 fullScreenCallback;

    public static void a(Activity activity, String adUnitId, e_2 request, d_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.c(j_2.noFill()));
    }

    public void b(d_2 fullScreenCallback) {
        this.fullScreenCallback = fullScreenCallback;
    }

    /** Shows the ad; nothing to show in the stand-in. */
    public void d(Activity activity) {
    }
}
