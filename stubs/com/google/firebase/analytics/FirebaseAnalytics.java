// Stand-in for Firebase Analytics: one instance per process; a is its measurement client, which
// keeps the logged events in memory.
package com.google.firebase.analytics;

import android.content.Context;

import measurement.MeasurementClient;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient a;

    private FirebaseAnalytics(Context context) {
        this.a = new MeasurementClient(context);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(context.getApplicationContext());
        return instance;
    }
}
