// Stand-in for Google Mobile Ads internals: SDK state (debugEnabled, guarded by lock).
package app.ads.model;

public final class AdSdkState {
    public static final Object lock = new Object();
    public static boolean debugEnabled;
}
