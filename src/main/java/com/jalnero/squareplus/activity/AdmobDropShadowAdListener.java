/*
 * Handles the AdMob interstitial that is shown once an image from the drop-shadow screen has been
 * saved. The activity and the saved file are fixed when the listener is built. Whether the ad
 * fails or is dismissed, the listener asks the app-wide AdManager for a new interstitial. Only on
 * dismissal does it then open the saved file.
 */
package com.jalnero.squareplus.activity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.ads.AdManager;

import java.io.File;

public final class AdmobDropShadowAdListener implements AdManager.InterstitialListener {
    public final DropShadowActivity activity;
    public final File file;

    public AdmobDropShadowAdListener(final DropShadowActivity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onInterstitialLoaded() {
    }

    /**
     * Failure only queues another load, so openSavedImage is never reached on this path.
     */
    @Override
    public final void onInterstitialFailed() {
        final AdManager admobUtils = MyApp.holder.getInstance().admobUtils;
        String string = this.activity.getString(R.string.admob_saved_interstitial_ad_id);
        admobUtils.loadInterstitial(string);
    }

    @Override
    public final void onInterstitialDismissed() {
        final AdManager admobUtils = MyApp.holder.getInstance().admobUtils;
        String string = this.activity.getString(R.string.admob_saved_interstitial_ad_id);
        // The next ad is requested before the screen is left, using the same ad unit string as the
        // failure path.
        admobUtils.loadInterstitial(string);
        String absolutePath = file.getAbsolutePath();
        activity.openSavedImage(absolutePath);
    }
}
