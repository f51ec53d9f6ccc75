package com.jalnero.squareplus.activity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.ads.FacebookAds;

import java.io.File;

/**
 * Audience Network interstitial callbacks for DropShadowActivity. Only dismissal leads on to the
 * saved file.
 */
public final class FbDropShadowAdListener implements FacebookAds.InterstitialCallback {
    public final DropShadowActivity activity;
    public final File file;

    @Override
    public final void onInterstitialFailed() {
        final FacebookAds facebookUtils = MyApp.holder.getInstance().facebookUtils;
        kotlin.jvm.internal.Intrinsics.checkNotNull(facebookUtils);
        String string = this.activity.getString(R.string.fb_saved_interstitial_ad_id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fb_saved_interstitial_ad_id)");
        facebookUtils.loadInterstitialAd(string);
    }

    @Override
    public final void onInterstitialLoaded() {
    }

    @Override
    public final void onInterstitialDismissed2() {
        final FacebookAds facebookUtils = MyApp.holder.getInstance().facebookUtils;
        kotlin.jvm.internal.Intrinsics.checkNotNull(facebookUtils);
        String string = this.activity.getString(R.string.fb_saved_interstitial_ad_id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fb_saved_interstitial_ad_id)");
        facebookUtils.loadInterstitialAd(string);
        final DropShadowActivity activity = this.activity;
        final File file = this.file;
        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
        String absolutePath = file.getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "result!!.absolutePath");
        activity.openSavedImage(absolutePath);
    }

    public FbDropShadowAdListener(final DropShadowActivity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }
}
