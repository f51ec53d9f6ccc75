/*
 * Runs three kinds of ads for one Activity: a banner kept in bannerView, one cached interstitial,
 * and a native ad drawn into a container the caller supplies. Each load method builds a fresh
 * request and reports results through the listener fields, which callers set beforehand; while a
 * listener field is null, its events are dropped. A native ad arrives in two steps:
 * NativeAdLoadedListener stores the ad and an inflated NativeAdView on this object, then the load
 * listener here calls populateNativeAdView to fill that view. The interstitial cache is cleared
 * when the shown ad is dismissed or fails to show, so the next loadInterstitial can fetch again.
 */
package app.ads

import android.app.Activity
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.activity.result.d_2

import b5.`is`
import app.ads.model.jz
import app.ads.model.w70
import app.ads.model.x10

import c4.d0_2
import c4.h_2
import c4.m3_2
import c4.t2_2
import c4.w2_2
import c4.x2_2

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.jalnero.squareplus.R

import t4.m_2

import w3.c_2
import w3.e_2
import w3.f_2
import w3.g_2
import w3.j_2
import w3.o_2
import w3.p

class AdManager(val activity: Activity) {
    @JvmField var bannerView: g_2? = null
    /**
     * Holds at most one loaded interstitial; non-null means one is ready, and only the callbacks
     * attached in showInterstitial reset it to null.
     */
    private var interstitialAd: f4.a_2? = null
    /**
     * NativeAdLoadedListener replaces this on each native load, first calling B on the previous
     * value inside a RemoteException guard.
     */
    var nativeAd: j4.b_2? = null
    var nativeAdView: NativeAdView? = null
    @JvmField var interstitialListener: InterstitialListener? = null
    @JvmField var adListener: AdEventListener? = null
    @JvmField var nativeListener: NativeAdEventListener? = null
    /**
     * Each call drops any existing banner and builds a new one, so this manager keeps only one
     * banner; the new banner is not added to any layout here, so the caller must place bannerView
     * in its view hierarchy.
     */
    fun loadBanner(adUnitId: String?) {
        val currentBanner = bannerView
        if (currentBanner != null) {
            // release the previous banner
            val bannerHolder = currentBanner.p
            try {
                val remoteAd = bannerHolder.i
                if (remoteAd != null) {
                    remoteAd.B()
                }
            } catch (e: RemoteException) {
                // A RemoteException from the teardown is only logged, so a failed release still
                // lets the new banner be created.
                w70.i("#007 Could not call remote method.", e)
            }
            bannerView = null
        }
        bannerView = g_2(activity)
        bannerView!!.setAdUnitId(adUnitId)
        bannerView!!.setAdSize(f_2.n)
        val requestBuilder = e_2.a_2()
        val request = e_2(requestBuilder)
        // Both callbacks go only to adListener; a load failure is also logged verbosely with the
        // error text.
        bannerView!!.setAdListener(object : c_2() {
            override fun c(adError: j_2) {
                Log.v("SquarePlus", "=== admob onAdFailedToLoad $adError")
                if (adListener != null) adListener!!.onAdFailed()
            }

            override fun e() {
                if (adListener != null) adListener!!.onAdLoaded()
            }
        })
        bannerView!!.a(request)
    }

    fun loadInterstitial(adUnitId: String?) {
        // Keeps a loaded but unshown ad from being replaced: while interstitialAd is non-null, no
        // request is sent.
        if (isInterstitialLoaded) return

        // Create an ad request.
        val builder = e_2.a_2()
        val request = e_2(builder)

        // Load an ad with the ad request.
        f4.a_2.a(activity, adUnitId, request, object : d_2() {
            override fun e(loadedAd: Any?) {
                val ad = loadedAd as f4.a_2
                // interstitialAd is assigned before the listener runs, so inside
                // onInterstitialLoaded the ad is loaded and showInterstitial shows it.
                this@AdManager.interstitialAd = ad
                if (interstitialListener != null) interstitialListener!!.onInterstitialLoaded()
            }

            override fun c(adError: j_2) {
            }
        })
    }

    val isInterstitialLoaded: Boolean get() {
        return interstitialAd != null
    }

    /**
     * Does nothing when no ad is cached; otherwise the callback object is attached first and then
     * interstitialAd.d(activity) is called.
     */
    fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd?.b(object : d_2() {
                override fun b() {
                    // Called when fullscreen content is dismissed.
                    interstitialAd = null
                    if (interstitialListener != null) interstitialListener!!.onInterstitialDismissed()
                }

                override fun d(adError: w3.a_2) {
                    // Called when fullscreen content failed to show.
                    interstitialAd = null
                    if (interstitialListener != null) interstitialListener!!.onInterstitialFailed()
                }

                override fun f() {}
            })
            interstitialAd!!.d(activity)
        }
    }

    /**
     * onInterstitialLoaded comes from loadInterstitial; onInterstitialFailed and
     * onInterstitialDismissed come only from the callbacks attached in showInterstitial.
     */
    interface InterstitialListener {
        fun onInterstitialLoaded()
        fun onInterstitialFailed()
        fun onInterstitialDismissed()
    }

    /**
     * Receives banner outcomes from loadBanner; NativeAdEventListener below receives the matching
     * outcomes from loadNativeAd.
     */
    interface AdEventListener {
        fun onAdLoaded()
        fun onAdFailed()
    }

    interface NativeAdEventListener {
        fun onAdLoaded()
        fun onAdFailed()
    }

    /**
     * Assembles the loader builder step by step: the loaded-ad callback, native options with a
     * video flag, and the load listener are each attached in their own try block, so a
     * RemoteException in one step is logged and the later steps still run. Because parent is
     * handed to the loaded-ad callback, its children are replaced whenever an ad arrives.
     */
    fun loadNativeAd(parent: ViewGroup, adUnitId: String?) {
        val context = activity
        m_2.i(context, "context cannot be null")
        val clientApi = c4.m_2.f.b
        val adapterCreator = jz()
        val builder = h_2(clientApi, context, adUnitId, adapterCreator).d(context, false) as d0_2
        // parent becomes the container that NativeAdLoadedListener fills with the inflated ad layout.
        val loadedListener = NativeAdBinding(this, parent)
        try {
            builder.s2(NativeAdLoadedListener(loadedListener))
        } catch (e: RemoteException) {
            w70.h("Failed to add google native ad listener", e)
        }

        // native ad options carrying video options with the flag set
        val videoOptionsBuilder = p.a_2()
        videoOptionsBuilder.a = true
        val videoOptions = p(videoOptionsBuilder)
        val adOptionsBuilder = y3.d_2.a_2()
        adOptionsBuilder.e = videoOptions
        val adOptions = y3.d_2(adOptionsBuilder)
        try {
            builder.D0(`is`(adOptions))
        } catch (e: RemoteException) {
            w70.h("Failed to specify native ad options", e)
        }
        val loadListener = object : c_2() {
            override fun c(adError: j_2) {
                if (nativeListener != null) {
                    nativeListener!!.onAdFailed()
                }
            }

            // onAdLoaded runs before populateNativeAdView, so the listener sees the ad
            // before its views are filled.
            override fun e() {
                if (nativeListener != null) {
                    nativeListener!!.onAdLoaded()
                }

                // Show the ad.
                populateNativeAdView()
            }
        }
        try {
            builder.g3(m3_2(loadListener))
        } catch (e: RemoteException) {
            w70.h("Failed to set AdListener.", e)
        }
        // If building fails, a loader is made around a fallback object instead, so this method
        // does not throw and the request below is still issued on whichever loader was created.
        val adLoader = try {
            w3.d_2(context, builder.b())
        } catch (e: RemoteException) {
            w70.e("Failed to build AdLoader.", e)
            w3.d_2(context, w2_2(x2_2()))
        }
        adLoader.a(e_2(e_2.a_2()))
    }

    /**
     * Assigns each asset view by ID and then fills it. A text asset that comes back null,
     * including one whose fetch threw a RemoteException, makes its view INVISIBLE so the layout
     * keeps that space; a missing icon uses GONE and collapses instead. For example, a null body
     * makes bodyView INVISIBLE and leaves its old text untouched. Every cast to x10 relies on
     * NativeAdLoadedListener, the only code shown that stores nativeAd, storing an x10. Each ID
     * must exist in the inflated view, because the views are dereferenced with !! or cast.
     */
    fun populateNativeAdView() {
        val adView = nativeAdView
        val nativeAd = nativeAd
        // Nothing is drawn unless NativeAdLoadedListener has stored both the ad and its view.
        if (adView == null || nativeAd == null) return

        // Set the media view.
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = try {
            (nativeAd as x10).a.r()
        } catch (e: RemoteException) {
            w70.e("", e)
            null
        }

        // nativeAd.a() must return non-null here and again near the end of this method, or the !!
        // throws.
        adView.mediaView!!.setMediaContent(nativeAd.a()!!)
        val body = try {
            (nativeAd as x10).a.n()
        } catch (e: RemoteException) {
            w70.e("", e)
            null
        }
        if (body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = try {
                (nativeAd as x10).a.n()
            } catch (e: RemoteException) {
                w70.e("", e)
                null
            }
        }
        val callToAction = try {
            (nativeAd as x10).a.k()
        } catch (e: RemoteException) {
            w70.e("", e)
            null
        }
        if (callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = try {
                (nativeAd as x10).a.k()
            } catch (e: RemoteException) {
                w70.e("", e)
                null
            }
        }
        if ((nativeAd as x10).c == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable((nativeAd as x10).c!!.b)
            adView.iconView!!.visibility = View.VISIBLE
        }
        val price = try {
            (nativeAd as x10).a.p()
        } catch (e: RemoteException) {
            w70.e("", e)
            null
        }
        if (price == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = try {
                (nativeAd as x10).a.p()
            } catch (e: RemoteException) {
                w70.e("", e)
                null
            }
        }
        val store = try {
            (nativeAd as x10).a.v()
        } catch (e: RemoteException) {
            w70.e("", e)
            null
        }
        if (store == null) {
            adView.storeView!!.visibility = View.INVISIBLE
        } else {
            adView.storeView!!.visibility = View.VISIBLE
            (adView.storeView as TextView).text = try {
                (nativeAd as x10).a.v()
            } catch (e: RemoteException) {
                w70.e("", e)
                null
            }
        }
        // A null from b() hides the rating bar with INVISIBLE; otherwise the value is converted to
        // Float for the RatingBar.
        if (nativeAd.b() == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.b()!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }
        val advertiser = try {
            (nativeAd as x10).a.m()
        } catch (e: RemoteException) {
            w70.e("", e)
            null
        }
        if (advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = try {
                (nativeAd as x10).a.m()
            } catch (e: RemoteException) {
                w70.e("", e)
                null
            }
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        // setNativeAd is called only after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd)

        // a.e() is called twice, once to test it and once to pass it on; a RemoteException from
        // either call skips the hand-off, is only logged, and the video check below still runs.
        val mediaContent = nativeAd.a()!! as t2_2
        try {
            if (mediaContent.a.e() != null) {
                mediaContent.b.b(mediaContent.a.e())
            }
        } catch (e: RemoteException) {
            w70.e("Exception occurred while getting video controller", e)
        }
        val videoController: o_2 = mediaContent.b

        // Register empty video lifecycle callbacks when the ad has video content.
        var hasVideoContent = false
        // videoController.b is read while holding the lock on videoController.a, and the callback
        // is registered only after that lock is released, so the registration never runs inside
        // that monitor.
        synchronized(videoController.a) {
            if (videoController.b != null) {
                hasVideoContent = true
            }
        }
        if (hasVideoContent) {
            videoController.a(EmptyVideoCallback())
        }
    }

    class EmptyVideoCallback : o_2.a_2() {
        override fun a() {}
    }
}
