package app.ads;

import android.view.ViewGroup;

/**
 * Native ad listener for one load: which AdManager keeps the ad and which container shows it.
 * NativeAdLoadedListener does the work when the ad arrives.
 */
public final class NativeAdBinding implements j4.b_2.c_2 {
    public final AdManager adManager;
    public final ViewGroup container;

    public NativeAdBinding(AdManager adManager, ViewGroup container) {
        this.adManager = adManager;
        this.container = container;
    }
}
