/*
 * Handles the AdMob interstitial that is shown after a save from Square2Activity. The
 * Square2Activity and the File are passed in and then never change. Both the failure and dismissal
 * callbacks request a new interstitial through the shared AdManager. Dismissal then also opens the
 * saved image from its absolute path.
 */
package com.jalnero.squareplus.activity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.ads.AdManager;

import java.io.File;

public final class AdmobSquare2AdListener implements AdManager.InterstitialListener
{
    public final Square2Activity activity;

    public final File file;

    public AdmobSquare2AdListener(final Square2Activity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onInterstitialLoaded() {
    }

    /**
     * No navigation happens here: a failed ad only triggers a fresh load request.
     */
    @Override
    public final void onInterstitialFailed() {
        AdManager admobUtils = MyApp.holder.getInstance().admobUtils;
        final String string = this.activity.getString(R.string.admob_saved_interstitial_ad_id);
        admobUtils.loadInterstitial(string);
    }

    @Override
    public final void onInterstitialDismissed() {
        AdManager admobUtils = MyApp.holder.getInstance().admobUtils;
        final String string = this.activity.getString(R.string.admob_saved_interstitial_ad_id);
        admobUtils.loadInterstitial(string);
        // getAbsolutePath resolves a relative File against the working directory before the path
        // is passed to the activity.
        String absolutePath = file.getAbsolutePath();
        activity.openSavedImage(absolutePath);
    }
}
