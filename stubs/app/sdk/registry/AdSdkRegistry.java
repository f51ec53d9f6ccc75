// Stand-in for Google Mobile Ads internals: the registry holding the SDK settings.
package app.sdk.registry;

public final class AdSdkRegistry {
    public static final AdSdkRegistry instance = new AdSdkRegistry();

    private final Settings settings = new Settings();

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        public int version = 0;
    }
}
