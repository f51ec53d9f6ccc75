/*
 * Called through D1, which AdManager.loadNativeAd registers via builder.s2. It wraps the delegate
 * in x10 and calls B on the manager's previous ad. It then stores the new ad, inflates
 * layout_admob_native_ad, records unifiedNativeAdView on the manager, and puts the inflated view
 * into the binding's container.
 */
package app.ads

import android.os.RemoteException
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.nativead.NativeAdView
import com.jalnero.squareplus.R

import app.ads.model.w70
import app.ads.model.x10

import b5.iu
import b5.zt

class NativeAdLoadedListener(val listener: j4.b_2.c_2) : zt() {
    override fun D1(delegate: iu?) {
        val loadedAd = x10(delegate)
        // listener must be a NativeAdBinding, or this cast throws ClassCastException.
        val binding = listener as NativeAdBinding
        val adManager = binding.adManager
        val container = binding.container
        // destroy the previously loaded native ad
        val previousAd = adManager.nativeAd
        if (previousAd != null) {
            try {
                (previousAd as x10).a.B()
            } catch (e: RemoteException) {
                w70.e("", e)
            }
        }
        adManager.nativeAd = loadedAd
        // The view is inflated with no parent and attached only by addView below; the root of the
        // layout must be a ConstraintLayout, or this cast throws.
        val view = LayoutInflater.from(adManager.activity).inflate(R.layout.layout_admob_native_ad, null) as ConstraintLayout
        adManager.nativeAdView = view.findViewById<NativeAdView>(R.id.unifiedNativeAdView)
        container.removeAllViews()
        container.addView(view)
    }
}
