/*
 * Reacts to the outcome of a native ad request on PanoramaResultActivity. On success it fills the
 * native ad view through the activity's getAdmobUtils helper; on failure it falls back to loading
 * a Facebook native ad into native_ad_container with the string resource fb_saved_native.
 */
package app.editor;

import com.facebook.ads.NativeAdLayout;
import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.PanoramaResultActivity;

import app.ads.AdManager;
import app.ads.FacebookAds;
import kotlin.jvm.internal.Intrinsics;

public final class PanoramaNativeAdListener implements AdManager.NativeAdEventListener {
    public final PanoramaResultActivity activity;

    public PanoramaNativeAdListener(PanoramaResultActivity panoramaResultActivity) {
        this.activity = panoramaResultActivity;
    }

    @Override
    public final void onAdFailed() {
        PanoramaResultActivity panoramaResultActivity = this.activity;
        FacebookAds facebookAds = panoramaResultActivity.facebookAdUtils;
        // facebookAdUtils must be set before this runs. When it is null, the method throws instead of
        // loading.
        if (facebookAds == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbUtils");
            throw null;
        }
        // The container view and the string resource are each null-checked before the load, and
        // either one being null throws instead of loading.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) panoramaResultActivity.findCachedView(R.id.native_ad_container);
        Intrinsics.checkNotNullExpressionValue(nativeAdLayout, "native_ad_container");
        String string = this.activity.getString(R.string.fb_saved_native);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fb_saved_native)");
        facebookAds.loadNativeAd(nativeAdLayout, string);
    }

    @Override
    public final void onAdLoaded() {
        // Only the populate call runs on success; the Facebook fallback is not touched.
        this.activity.getAdmobUtils().populateNativeAdView();
    }
}
