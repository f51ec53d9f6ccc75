// Stand-in for Facebook Audience Network: SDK start-up.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialised (stand-in: ads never fill)");
    }
}
