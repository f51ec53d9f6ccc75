package com.jalnero.squareplus.activity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.ads.FacebookAds;

import java.io.File;

/**
 * Audience Network interstitial callbacks for Square2Activity. The saved file is opened only after
 * the ad is dismissed.
 */
public final class FbSquare2AdListener implements FacebookAds.InterstitialCallback {

    public final Square2Activity activity;

    public final File file;

    public FbSquare2AdListener(final Square2Activity activity, final File file) {
        super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onInterstitialLoaded() {
    }

    @Override
    public final void onInterstitialFailed() {
        MyApp myApp = MyApp.holder.getInstance();
        FacebookAds facebookUtils = myApp.facebookUtils;
        kotlin.jvm.internal.Intrinsics.checkNotNull(facebookUtils);
        String string = activity.getString(R.string.fb_saved_interstitial_ad_id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fb_saved_interstitial_ad_id)");
        facebookUtils.loadInterstitialAd(string);
    }

    @Override
    public final void onInterstitialDismissed2() {
        MyApp.MyAppHolder holder = MyApp.holder;
        MyApp instance = holder.getInstance();
        FacebookAds fbUtils = instance.facebookUtils;
        kotlin.jvm.internal.Intrinsics.checkNotNull(fbUtils);
        String string = activity.getString(R.string.fb_saved_interstitial_ad_id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fb_saved_interstitial_ad_id)");
        fbUtils.loadInterstitialAd(string);
        Square2Activity squareActivity = activity;
        File file = this.file;
        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
        String absolutePath = ((File)file).getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "result!!.absolutePath");
        squareActivity.openSavedImage(absolutePath);
    }
}
