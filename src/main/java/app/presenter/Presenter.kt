package app.presenter

import android.view.ViewGroup

/** The ads of a screen: a banner, and an interstitial shown before some actions. */
interface Presenter {
    fun loadBanner(container: ViewGroup, show: Boolean)

    fun resume()

    /** Shows the interstitial if one is loaded and runs the action when it closes; else at once. */
    fun runAfterAd(action: () -> Unit)

    fun destroy()
}
