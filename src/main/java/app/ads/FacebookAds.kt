/*
 * Loads and displays Audience Network ads (banner, native and interstitial) for a caller-supplied
 * placement id, using the Context given to the class. Each load method creates a new SDK ad
 * object, stores it in a field and starts loading through the SDK's load config with an anonymous
 * listener attached. Views reach the caller's container only from the listener's onAdLoaded, never
 * at request time. For interstitials, the caller sets listener, calls loadInterstitialAd, waits
 * for onInterstitialLoaded and then calls showInterstitial. The interstitial's load, failure and
 * dismissal events are passed on to that listener.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.jalnero.squareplus.R
import java.util.ArrayList

/**
 * Each field holds only the most recent ad of its kind, and every load call replaces it. adView
 * and nativeAd are lateinit, so reading them before the first banner or native load throws.
 */
class FacebookAds(val context: Context) {

    /**
     * Receives interstitial outcomes; onInterstitialDismissed is forwarded from the SDK's
     * dismissal event.
     */
    interface InterstitialCallback {
        fun onInterstitialLoaded()
        fun onInterstitialFailed()
        fun onInterstitialDismissed()
    }

    /**
     * Stays null until the first loadInterstitialAd call. isInterstitialLoaded and
     * showInterstitial both treat null as "nothing to show".
     */
    var interstitialAd : InterstitialAd? = null
    lateinit var adView : AdView
    /**
     * This is read when each SDK event arrives rather than when the request starts, so a listener
     * set after loadInterstitialAd still receives that load's outcome. While it is null, events
     * are silently dropped.
     */
    @JvmField var listener : InterstitialCallback? = null

    lateinit var nativeAd: NativeAd

    /**
     * Requests a 50dp-high banner. A second call adds a second banner to the container on success,
     * because onAdLoaded adds without clearing the container.
     */
    fun loadBannerAd(placementId: String, container: ViewGroup) {
        this.adView = AdView(context, placementId, AdSize.BANNER_HEIGHT_50)

        val adListener: AdListener = object : AdListener {

            override fun onError(ad: Ad?, adError: AdError?) {
                Log.v("SquarePlus", "=== fb banner onError ${adError!!.errorCode} ${adError.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad?) {
                // The banner that loaded (not a later request's) joins the container only after a
                // successful load, so on error the container stays unchanged.
                container.addView(ad as AdView)
            }

            override fun onAdClicked(ad: Ad?) {
            }

            override fun onLoggingImpression(ad: Ad?) {
            }
        }

        // Request a banner ad
        adView.loadAd(
            adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build()
        )
    }

    /**
     * Note that the argument order is container first, which is the reverse of loadBannerAd.
     */
    fun loadNativeAd(container: ViewGroup, placementId: String) {
        nativeAd = NativeAd(context, placementId)

        val nativeListener = object : NativeAdListener {
            /**
             * Native ad finished downloading all assets
             */
            override fun onMediaDownloaded(ad: Ad) {
            }

            /**
             * Native ad finished loading
             */
            override fun onAdLoaded(ad: Ad) {
                // The ad that loaded, not the newest request in the field.
                val nativeAd = ad as NativeAd
                // Detaches the ad from any earlier view before it is registered with the new
                // layout below.
                nativeAd.unregisterView()

                val inflater = LayoutInflater.from(context)
                // The container is passed as parent only so the inflated root gets matching layout
                // params. attachToRoot is false because the view is added explicitly further down.
                val adView: NativeAdLayout = inflater.inflate(R.layout.layout_fb_native_ad, container, false) as NativeAdLayout
                // Add the Ad view into the ad container.
                val nativeAdLayout = adView.findViewById<NativeAdLayout>(R.id.ad_unit)
                val adChoicesContainer = nativeAdLayout.findViewById<LinearLayout>(R.id.ad_choices_container)
                // The options view is tied to this ad and layout. The choices container is cleared
                // first so that it never holds more than one options view.
                val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
                adChoicesContainer.removeAllViews()
                adChoicesContainer.addView(adOptionsView, 0)

                // Only the latest loaded ad's layout stays in the container.
                container.removeAllViews()
                container.addView(adView)

                // Create native UI using the ad metadata.
                val nativeAdIcon = adView.findViewById<MediaView>(R.id.native_ad_icon)
                val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
                val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
                val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
                val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
                val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
                val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

                // Set the Text.
                nativeAdTitle.text = nativeAd.advertiserName
                nativeAdBody.text = nativeAd.adBodyText
                nativeAdSocialContext.text = nativeAd.adSocialContext
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action. Its text is still assigned on the next line either way.
                nativeAdCallToAction.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                nativeAdCallToAction.text = nativeAd.adCallToAction
                sponsoredLabel.text = nativeAd.sponsoredTranslation

                // Register the Title and CTA button to listen for clicks.
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(nativeAdTitle)
                clickableViews.add(nativeAdCallToAction)

                // Register the Ad view and clickable views.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews)
            }

            /**
             * Native ad failed to load
             */
            override fun onError(ad: Ad, adError: AdError) {
            }

            /**
             * Native ad clicked
             */
            override fun onAdClicked(ad: Ad) {
            }

            /**
             * Native ad impression
             */
            override fun onLoggingImpression(ad: Ad) {
            }

        }

        nativeAd.loadAd(
            nativeAd.buildLoadAdConfig()
                .withAdListener(nativeListener)
                .build()
        )
    }

    /**
     * Returns false when no interstitial has been created. Otherwise it reports the SDK's own
     * loaded state.
     */
    val isInterstitialLoaded : Boolean get() {
        if(interstitialAd == null) {
            return false
        }

        return interstitialAd!!.isAdLoaded
    }

    /**
     * Does nothing while a loaded ad is still waiting to be shown, so repeated calls do not
     * discard it. In every other case the old object is replaced with a fresh request.
     */
    fun loadInterstitialAd(placementId: String) {
        if(isInterstitialLoaded) {
            return;
        }

        // Releases the previous interstitial before the field is pointed at the new one.
        this.interstitialAd?.destroy()
        this.interstitialAd = InterstitialAd(context, placementId)

        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
            }

            override fun onInterstitialDismissed(ad: Ad) {
                listener?.onInterstitialDismissed()
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.v("SquarePlus", "=== fb inter onError ${adError.errorCode} ${adError.errorMessage}")
                listener?.onInterstitialFailed()
            }

            // The caller is notified before the log line is written.
            override fun onAdLoaded(ad: Ad) {
                listener?.onInterstitialLoaded()

                Log.v("SquarePlus", "=== fb inter onAdLoaded ")
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        }

        this.interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    /**
     * Silently does nothing when no ad exists or it has not finished loading, and no callback
     * fires in that case. Callers wanting certainty should check isInterstitialLoaded first.
     */
    fun showInterstitial() {
        if(this.interstitialAd != null) {
            if(this.interstitialAd!!.isAdLoaded) {
                this.interstitialAd!!.show()
            }
        }
    }
}
