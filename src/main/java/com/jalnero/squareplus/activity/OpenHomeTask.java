package com.jalnero.squareplus.activity;

import android.content.Intent;

/**
 * The task SplashActivity posts after its delay (built with action 1): it opens the home screen
 * and closes the splash, so back from home leaves the app.
 */
public final class OpenHomeTask implements Runnable {
    public final SplashActivity activity;
    public final int action;

    public OpenHomeTask(SplashActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
