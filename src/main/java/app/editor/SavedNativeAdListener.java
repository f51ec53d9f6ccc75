/*
 * Drives the native ad slot on the saved-image screen. A loaded ad is handed to getAdmobUtils'
 * populateNativeAdView. A failure falls back to a Facebook native ad loaded into
 * native_ad_container with the fb_saved_native id.
 */
package app.editor;

import com.facebook.ads.NativeAdLayout;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.SquareSavedActivity;

import app.ads.AdManager;
import app.ads.FacebookAds;

import kotlin.jvm.internal.Intrinsics;

public final class SavedNativeAdListener implements AdManager.NativeAdEventListener {
    public final SquareSavedActivity activity;

    public SavedNativeAdListener(SquareSavedActivity squareSavedActivity) {
        this.activity = squareSavedActivity;
    }

    @Override
    public void onAdFailed() {
        FacebookAds facebookAds = this.activity.facebookUtils;
        // The fallback needs facebookUtils to be set; when it is null, the method throws
        // UninitializedPropertyAccessException naming fbUtils.
        if (facebookAds != null) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) this.activity.findCachedView(R.id.native_ad_container);
            Intrinsics.checkNotNullExpressionValue(nativeAdLayout, "native_ad_container");
            String string = this.activity.getString(R.string.fb_saved_native);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fb_saved_native)");
            facebookAds.loadNativeAd(nativeAdLayout, string);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fbUtils");
        throw null;
    }

    @Override // app.ads.AdManager.NativeAdEventListener
    public void onAdLoaded() {
        this.activity.getAdmobUtils().populateNativeAdView();
    }
}
