package androidx.emoji2.text;

import android.content.Intent;

import com.jalnero.squareplus.activity.MainActivity;
import com.jalnero.squareplus.activity.SplashActivity;

/**
 * The task SplashActivity posts after its delay (built with action 1): it opens the home screen
 * and closes the splash, so back from home leaves the app.
 */
public final class k_2 implements Runnable {
    public final SplashActivity activity;
    public final int action;

    public k_2(SplashActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
