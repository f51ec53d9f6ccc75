/*
 * Sets up the application process. The Mobile Ads setting manager is taken from n2_2.a() and
 * initialized once, with a lock around the check-and-set. Initialization then runs either on one
 * of two executors or on the calling thread. After that, Audience Network is initialized, the
 * instance is made public for MyAppHolder, and a blank StrictMode VM policy is installed.
 * admobUtils and facebookUtils are the helpers that ad listeners reach through
 * holder.getInstance().
 */
package com.jalnero.squareplus.base;

import android.app.Application;
import android.os.RemoteException;
import android.os.StrictMode;

import app.ads.AdManager;
import app.ads.FacebookAds;

import app.ads.model.gr;
import app.ads.model.jz;
import app.ads.model.n70;
import app.ads.model.w70;
import app.ads.model.wp;

import c4.j2_2;
import c4.k2_2;
import c4.m2_2;
import c4.n;
import c4.n2_2;

import com.facebook.ads.AudienceNetworkAds;

public final class MyApp extends Application {
    /**
     * This stays null until the end of onCreate; holder.getInstance() throws while it is null.
     */
    public static MyApp instance;
    public static final MyAppHolder holder = new MyAppHolder();
    public AdManager admobUtils;
    public FacebookAds facebookUtils;

    @Override
    public final void onCreate() {
        super.onCreate();
        n2_2 settingManager = n2_2.a();
        // Mobile Ads setup runs only once; later calls skip straight to the rest of the startup
        initialize:
        {
            // Testing and setting c inside the same lock on a means only one caller gets past this
            // point; any caller that finds c or d set skips to the Audience Network setup.
            synchronized (settingManager.a) {
                if (settingManager.c || settingManager.d) {
                    break initialize;
                } else {
                    settingManager.c = true;
                }
            }

            synchronized (settingManager.e) {
                try {
                    settingManager.d(this);
                    settingManager.f.u3(new m2_2(settingManager));
                    settingManager.f.y0(new jz());
                } catch (RemoteException remoteException) {
                    w70.h("MobileAdsSettingManager initialization failed", remoteException);
                }

                wp.c(this);
                // Both executor branches also need the wp.H7 check to pass; if neither branch's
                // conditions hold, c(this) runs synchronously and returns before Audience Network
                // is initialized.
                if ((Boolean) gr.a.e() && (Boolean) n.d.c.a(wp.H7)) {
                    w70.b("Initializing on bg thread");
                    n70.a.execute(new j2_2(settingManager, this));
                } else if ((Boolean) gr.b.e() && (Boolean) n.d.c.a(wp.H7)) {
                    n70.b.execute(new k2_2(settingManager, this));
                } else {
                    w70.b("Initializing on calling thread");
                    settingManager.c(this);
                }
            }
        }

        AudienceNetworkAds.initialize(this);
        // Nothing earlier in onCreate may call holder.getInstance(), because the instance is only
        // assigned here.
        instance = this;
        // A builder with no detections turns on no checks and replaces any VM policy that was set
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static final class MyAppHolder {
        public final MyApp getInstance() {
            MyApp instance = MyApp.instance;
            if (instance != null) {
                return instance;
            } else
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }
}
