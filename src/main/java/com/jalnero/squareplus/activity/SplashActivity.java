/*
 * Shows the splash layout, sets up the ad test-device list, creates ad helpers in AppState and on
 * the app instance, and starts loading two interstitial ads. After a fixed delay it runs
 * OpenHomeTask, and onDestroy cancels that pending task.
 */
package com.jalnero.squareplus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdManager;
import app.ads.FacebookAds;

import base.ScreenTrackingActivity;

import c4.n2_2;

import com.jalnero.squareplus.R;
import com.jalnero.squareplus.base.MyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import ui.effects.AppState;

import w3.m_2;

public final class SplashActivity extends ScreenTrackingActivity {
    /**
     * Bound to the main looper so the delayed task runs on the UI thread; onDestroy clears it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_splash);
        final List<String> list = Arrays.asList(new String[] { "YOUR_TEST_DEVICE_ID" });
        final ArrayList<String> testList = new ArrayList<String>();
        testList.addAll(list);

        // Registers the test device list with the ads SDK.
        final m_2 requestConfiguration = new m_2(testList);
        final n2_2 client = n2_2.a();
        Objects.requireNonNull(client);
        // The swap happens while holding the lock on client.e. When client.f is set, a null
        // previous value makes requireNonNull throw NullPointerException.
        synchronized (client.e) {
            final m_2 previous = client.g;
            client.g = requestConfiguration;
            if (client.f != null) {
                Objects.requireNonNull(previous);
            }
        }
        // AppState and the app instance each get their own FacebookAds and AdManager objects; only
        // the app instance's pair is asked to load interstitials.
        AppState.facebookAds = new FacebookAds(this.getActivity());
        AppState.adManager = new AdManager(this.getActivity());
        MyApp.holder.getInstance().facebookUtils = new FacebookAds(this.getActivity());
        FacebookAds facebookAds = MyApp.holder.getInstance().facebookUtils;

        String string = this.getString(R.string.fb_saved_interstitial_ad_id);
        facebookAds.loadInterstitialAd(string);

        MyApp.holder.getInstance().admobUtils = new AdManager(this.getActivity());
        AdManager admobUtils = MyApp.holder.getInstance().admobUtils;

        string = this.getString(R.string.admob_saved_interstitial_ad_id);
        admobUtils.loadInterstitial(string);
        // The delay does not wait for any ad to finish loading. The task runs on the main looper
        // after 2000 ms whether or not loading is done, unless the screen is destroyed first.
        this.handler.postDelayed(new OpenHomeTask(this, 1), 2000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // OpenHomeTask posted in onCreate.
        this.handler.removeCallbacksAndMessages(null);
    }
}
