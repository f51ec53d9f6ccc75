/*
 * Fills the result screen's banner slot from ad callbacks. When the primary ad loads, its
 * bannerView is placed in layoutBanner. When it fails, a Facebook banner is requested for the same
 * layout instead.
 */
package app.editor;

import android.widget.LinearLayout;

import app.ads.AdManager;
import app.ads.FacebookAds;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.activity.GridResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GridAdListener implements AdManager.AdEventListener {
    public final GridResultActivity activity;

    public GridAdListener(GridResultActivity gridResultActivity) {
        this.activity = gridResultActivity;
    }

    @Override
    public void onAdFailed() {
        FacebookAds fbUtils = this.activity.facebookAdUtils;
        // facebookAdUtils must be set before a failure arrives; if it is null, this throws
        // UninitializedPropertyAccessException naming fbUtils, and no banner is requested.
        if (fbUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbUtils");
            throw null;
        }
        String string = this.activity.getString(R.string.fb_saved_preview_banner_ad_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fb_saved_preview_banner_ad_id)");
        LinearLayout linearLayout = (LinearLayout) this.activity.findCachedView(R.id.layoutBanner);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutBanner");
        fbUtils.loadBannerAd(string, linearLayout);
    }

    @Override // app.ads.AdManager.AdEventListener
    public void onAdLoaded() {
        AdManager admobUtils = this.activity.getAdmobUtils();
        LinearLayout linearLayout = (LinearLayout) this.activity.findCachedView(R.id.layoutBanner);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutBanner");
        // Clears the slot first, so the loaded banner replaces whatever the layout held rather
        // than stacking beside it.
        linearLayout.removeAllViews();
        linearLayout.addView(admobUtils.bannerView);
    }
}
