/*
 * Handles Audience Network interstitial callbacks for Square2Activity once an image has been saved
 * there. The target activity and the file are set once, in the constructor. Both the failed and
 * the dismissed callbacks reload the ad from the fb_saved_interstitial_ad_id resource. Dismissal
 * then opens the saved image in the activity.
 */
package com.jalnero.squareplus.activity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.ads.FacebookAds;

import java.io.File;

public final class FbSquare2AdListener implements FacebookAds.InterstitialCallback {

    public final Square2Activity activity;

    public final File file;

    public FbSquare2AdListener(final Square2Activity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onInterstitialLoaded() {
    }

    @Override
    public final void onInterstitialFailed() {
        // This callback reloads only; it leaves the user where they are and does not open the
        // file.
        FacebookAds facebookUtils = MyApp.holder.getInstance().facebookUtils;
        String string = activity.getString(R.string.fb_saved_interstitial_ad_id);
        facebookUtils.loadInterstitialAd(string);
    }

    @Override
    public final void onInterstitialDismissed() {
        FacebookAds facebookUtils = MyApp.holder.getInstance().facebookUtils;
        String string = activity.getString(R.string.fb_saved_interstitial_ad_id);
        facebookUtils.loadInterstitialAd(string);
        // The path is taken when the ad closes, so it names whatever file was stored at
        // construction.
        String absolutePath = file.getAbsolutePath();
        activity.openSavedImage(absolutePath);
    }
}
