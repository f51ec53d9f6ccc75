package com.jalnero.squareplus.activity;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import app.ads.AdManager;

import java.io.File;

/**
 * AdMob interstitial callbacks for Square2Activity. The saved file is opened only once the ad is
 * closed.
 */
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

    @Override
    public final void onInterstitialFailed() {
        MyApp.MyAppHolder holder = MyApp.holder;
        AdManager admobUtils = holder.getInstance().admobUtils;
        kotlin.jvm.internal.Intrinsics.checkNotNull(admobUtils);
        final String string = this.activity.getString(R.string.admob_saved_interstitial_ad_id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_saved_interstitial_ad_id)");
        admobUtils.loadInterstitial(string);
    }

    @Override
    public final void onInterstitialDismissed() {
        MyApp.MyAppHolder holder = MyApp.holder;
        AdManager admobUtils = holder.getInstance().admobUtils;
        kotlin.jvm.internal.Intrinsics.checkNotNull(admobUtils);
        final String string = this.activity.getString(R.string.admob_saved_interstitial_ad_id);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_saved_interstitial_ad_id)");
        admobUtils.loadInterstitial(string);
        final Square2Activity activity = this.activity;
        final File file = this.file;
        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
        String absolutePath = file.getAbsolutePath();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "result!!.absolutePath");
        activity.openSavedImage(absolutePath);
    }
}
