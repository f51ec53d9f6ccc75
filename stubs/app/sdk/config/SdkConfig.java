// Stand-in for Google Mobile Ads internals: the SDK configuration.
package app.sdk.config;

public final class SdkConfig {
}
