/*
 * Shows the ads of one activity: loadBanner puts a fresh banner view into a container, resume
 * keeps one interstitial loading, and runAfterAd shows that interstitial, if it has loaded, before
 * running an action. The action waits in pendingAction until the interstitial is dismissed. Then
 * the used ad is destroyed and resume starts loading the next one. destroy releases both ads and
 * drops a waiting action, which then never runs.
 */
package com.pelnotix.flow.media.weldetra.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.logging.AppLogger
import app.presenter.Presenter
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/** Ads of the main screen through the ad SDK: the banner and the interstitial. */
class AdPresenter(
    private val activity: Activity,
    private val bannerId: String,
    private val interstitialId: String,
    private val appId: String
) : Presenter {
    private var banner: AdView? = null
    private var interstitial: InterstitialAd? = null
    private var pendingAction: (() -> Unit)? = null

    override fun loadBanner(container: ViewGroup, show: Boolean) {
        // The old banner is destroyed and the container emptied first, so repeated calls leave
        // exactly one ad view in it.
        banner?.destroy()
        container.removeAllViews()
        val adView = AdView(activity, bannerId, AdSize.BANNER_HEIGHT_50)
        container.addView(adView)
        container.visibility = if (show) View.VISIBLE else View.GONE
        adView.setAdListener(object : AdListener {
            override fun onError(ad: Ad?, adError: AdError?) {
                AppLogger.log("DCM", "==========>banner ($appId) error=${adError?.errorMessage}")
                // A failed load hides the container even when show was true.
                container.visibility = View.GONE
            }

            override fun onAdLoaded(ad: Ad?) {}
            override fun onAdClicked(ad: Ad?) {}
            override fun onLoggingImpression(ad: Ad?) {}
        })
        adView.loadAd()
        banner = adView
    }

    /** Loads an interstitial for the next action, unless one is there. */
    override fun resume() {
        if (interstitial != null) return
        interstitial = InterstitialAd(activity, interstitialId).apply {
            setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {}

                override fun onInterstitialDismissed(ad: Ad?) {
                    destroy()
                    // Cleared before resume, whose null guard would otherwise keep the used ad.
                    interstitial = null
                    pendingAction?.invoke()
                    pendingAction = null
                    resume()
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    AppLogger.log("DCM", "==========>interstitial error=${adError?.errorMessage}")
                }

                override fun onAdLoaded(ad: Ad?) {}
                override fun onAdClicked(ad: Ad?) {}
                override fun onLoggingImpression(ad: Ad?) {}
            })
            loadAd()
        }
    }

    override fun runAfterAd(action: () -> Unit) {
        val ad = interstitial
        // An interstitial that failed to load stays assigned but not loaded, so actions then run
        // at once here.
        if (ad != null && ad.isAdLoaded) {
            pendingAction = action
            ad.show()
        } else {
            action()
        }
    }

    override fun destroy() {
        banner?.destroy()
        banner = null
        interstitial?.destroy()
        interstitial = null
        pendingAction = null
    }
}
