// Stand-in for Facebook Audience Network: the native ad. It never fills: loadAd reports NO_FILL and every asset
// stays null.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * registerViewForInteraction is empty here; the SDK wires the registered views for clicks and
 * impressions.
 */
public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        config.failLater(this);
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }

    public boolean hasCallToAction() {
        return false;
    }
}
