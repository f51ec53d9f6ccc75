package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The process-wide analytics instance, made once under lock by the first screen. */
public final class AnalyticsHolder {
    public static final Object lock = new Object();
    public static FirebaseAnalytics instance;

    private AnalyticsHolder() {
    }
}
