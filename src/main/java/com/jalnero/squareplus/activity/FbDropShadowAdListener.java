/*
 * Handles Audience Network interstitial callbacks after a save on the drop-shadow screen. When an
 * ad fails or is closed, a new one is requested through the app-wide FacebookAds helper, using the
 * fb_saved_interstitial_ad_id resource. Only closing the ad goes on to show the saved file in
 * DropShadowActivity, found through the stored File's absolute path.
 */
package com.jalnero.squareplus.activity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.ads.FacebookAds;

import java.io.File;

public final class FbDropShadowAdListener implements FacebookAds.InterstitialCallback {
    public final DropShadowActivity activity;
    public final File file;

    @Override
    public final void onInterstitialFailed() {
        // Obtaining the helper goes through MyApp.holder, which throws if the application has not
        // yet stored its instance.
        final FacebookAds facebookUtils = MyApp.holder.getInstance().facebookUtils;
        String string = this.activity.getString(R.string.fb_saved_interstitial_ad_id);
        facebookUtils.loadInterstitialAd(string);
    }

    @Override
    public final void onInterstitialLoaded() {
    }

    @Override
    public final void onInterstitialDismissed() {
        final FacebookAds facebookUtils = MyApp.holder.getInstance().facebookUtils;
        String string = this.activity.getString(R.string.fb_saved_interstitial_ad_id);
        // Reloading comes before openSavedImage, so the request is already issued when the
        // activity moves to the saved image.
        facebookUtils.loadInterstitialAd(string);
        String absolutePath = file.getAbsolutePath();
        activity.openSavedImage(absolutePath);
    }

    public FbDropShadowAdListener(final DropShadowActivity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }
}
