// Stand-in for Google Mobile Ads internals: holds the SDK configuration.
package app.sdk.config;

public final class SdkHolder {
    public static final SdkConfig config = new SdkConfig();
}
