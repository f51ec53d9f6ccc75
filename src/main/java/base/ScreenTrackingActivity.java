/*
 * Base activity that, once created, records itself as the current activity, builds an
 * AppPreferences from it, takes the one FirebaseAnalytics instance kept in AnalyticsHolder for the
 * whole process, and logs a "screen_view" event named after the runtime subclass. getPreferences
 * and getActivity return fields that only onCreate sets, so they throw an uninitialized-property
 * exception if called before super.onCreate has run. The state save and restore overrides only
 * reject a null bundle and then defer to the superclass.
 */
package base;

import android.app.Activity;
import android.os.Bundle;

import model.AppPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import permissions.PermissionManager;

import measurement.MeasurementClient;
import measurement.MeasurementTask;

import kotlin.jvm.internal.Intrinsics;
import r6.d_2;
import analytics.AnalyticsHolder;

public class ScreenTrackingActivity extends PermissionManager {
    public AppPreferences preferences;
    public FirebaseAnalytics analytics;
    public Activity currentActivity;


    public ScreenTrackingActivity(){
        super();
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState ) {
        // checkNotNullParameter throws before the superclass is reached if the bundle is null.
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // currentActivity must be set before the next line, because getActivity() reads it to
        // build the AppPreferences.
        this.currentActivity = this;
        this.preferences = new AppPreferences(this.getActivity());

        // Lazily create the shared analytics instance (double-checked locking).
        if (AnalyticsHolder.instance == null) {
            synchronized (AnalyticsHolder.lock) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from each creating an instance.
                if (AnalyticsHolder.instance == null) {
                    d_2 app = d_2.b();
                    app.a();
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.a);
                }
            }
        }
        // Every activity built on this class shares this same analytics object.
        this.analytics = AnalyticsHolder.instance;
        Bundle bundle = new Bundle();
        // Both keys use the subclass's simple name, so AddTextStickerActivity is logged as screen
        // name and class "AddTextStickerActivity".
        bundle.putString("screen_name", this.getClass().getSimpleName());
        bundle.putString("screen_class", this.getClass().getSimpleName());

        FirebaseAnalytics firebaseAnalytics = this.analytics;
        if(null == this.analytics) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
        }

        MeasurementClient client = firebaseAnalytics.a;
        // The event is handed to the measurement client as a task rather than sent from this
        // method.
        client.execute(new MeasurementTask(client, null, "screen_view", bundle, false));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
    }

    /**
     * The exception names "preferenceHelper" rather than the field name.
     */
    public final AppPreferences getPreferences() {
        AppPreferences helper = this.preferences;
        if(null == helper) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
        }
        return helper;
    }

    public final Activity getActivity() {
        Activity activity = this.currentActivity;
        if(null == this.currentActivity) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }

        return activity;
    }

}
