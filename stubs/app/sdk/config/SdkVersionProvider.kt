// Stand-in for Google Mobile Ads internals: gives the SDK version.
package app.sdk.config

interface SdkVersionProvider {
    val sdkVersion: Any
}
