/*
 * Shows the details of one movie passed under the "model" bundle key, lets the user like or unlike
 * it, and fills two native ad slots. The movie is read in applyPageConfig and written back in
 * onSaveInstanceState, while onCreateView inflates the data-binding layout only once and reuses it
 * afterwards. setupViews takes the host MainActivity and wires the view model, and only when a
 * movie is present does it bind the movie and start the ads. Each ad loads asynchronously: on
 * success its listener inflates an ad view into its slot, and on error it hides the slot. Both ads
 * are released in onDestroy.
 */
package app.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.movie.FavoriteMovieViewModel
import app.movie.binding.MovieAdsBindingBase
import app.ui.base.BaseFragment
import app.util.AppUtils
import app.util.DateUtils

import app.logging.AppLogger
import app.util.text.format.HtmlFormatter
import com.like.OnLikeListener

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.pelnotix.flow.media.R
import com.pelnotix.flow.media.ui.main.MainActivity
import com.like.LikeButton
import com.weldetra.data.model.MovieModel

class MovieDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * Comes from and goes back to the "model" bundle key. While null, nothing is bound and no ads
     * are requested.
     */
    private var movie: MovieModel? = null
    private lateinit var binding: MovieAdsBindingBase
    /**
     * Kept so onDestroy can release them. Each stays null when the network was unavailable at load
     * time.
     */
    private var firstNativeAd: NativeAd? = null
    private var secondNativeAd: NativeAd? = null
    lateinit var viewModel: FavoriteMovieViewModel

    /**
     * Set in setupViews and used as the context for ads and strings, and as the target for play,
     * share and refresh calls.
     */
    lateinit var mContext: MainActivity

    override fun applyPageConfig(savedInstance: Bundle) {
        super.applyPageConfig(savedInstance)
        // Bundle.getParcelable returns null when the key is absent, which leaves the fragment with
        // no movie.
        movie = savedInstance.getParcelable("model")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when a movie exists, so a fragment without one restores as empty.
        movie?.let { outState.putParcelable("model", it) }
    }

    override val layoutRes: Int get() = R.layout.fragment_detail_movie

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A binding that is already initialized is reused, so a recreated view keeps the same
        // binding object.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
            // Lets LiveData used in the layout expressions update while this fragment is active.
            binding.lifecycleOwner = this
        }

        setupRootView(binding.root)
        return createView()
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // Each ad is unregistered from its views before being destroyed. The try block keeps
            // one failure from escaping onDestroy.
            firstNativeAd?.unregisterView()
            firstNativeAd?.destroy()

            secondNativeAd?.unregisterView()
            secondNativeAd?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the play layout is handled; clicks from any other id are ignored.
            R.id.layout_click_play -> mContext.chooseLanguage(movie!!)
        }
    }

    override fun setupViews() {
        // The host must be a MainActivity, otherwise this cast throws.
        mContext = requireActivity() as MainActivity

        // Runs before setupAds, so viewModel already exists when the like callbacks use it.
        setupViewModel()

        movie?.let {
            bindMovie()
            setupAds()
        }
    }

    private fun setupAds() {
        firstNativeAd = loadNativeAd(binding.mLayoutRootNativeAds1, binding.mLayoutNativeAds1, binding.mTitleAds1)
        secondNativeAd = loadNativeAd(binding.mLayoutRootNativeAds2, binding.mLayoutNativeAds2, binding.mTitleAds2)

        binding.likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(button: LikeButton) {
                viewModel.updateFavorite(movie!!, true)
            }

            override fun unLiked(button: LikeButton) {
                viewModel.updateFavorite(movie!!, false)
            }
        })
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment but built with the activity's factory.
        viewModel = ViewModelProviders.of(this, mContext.viewModelFactory)[FavoriteMovieViewModel::class.java]
        viewModel.movieLiveData.observe(this, Observer {
            // Each emitted value is passed to the activity to refresh its fragments.
            mContext.refreshFragments(it)
        })
    }

    fun shareMovie() {
        movie?.let {
            mContext.shareMovie(it)
        }
    }

    private fun loadNativeAd(rootAdView: RelativeLayout, nativeAdLayout: NativeAdLayout, title: AppCompatTextView): NativeAd? {
        // When offline, the slot is hidden and null is returned, so onDestroy has nothing to
        // release for it.
        if (!AppUtils.isNetworkAvailable(mContext)) {
            rootAdView.visibility = View.GONE
            return null
        } else {
            // The placement id is read from a string resource.
            val nativeAd = NativeAd(mContext, mContext.getString(R.string.facebook_native))

            nativeAd.setAdListener(object : NativeAdListener {
                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onAdClicked(ad: Ad?) {
                }

                override fun onMediaDownloaded(ad: Ad?) {
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    try {
                        AppLogger.log("DCM", "==========>loadNativeAds=${adError?.errorMessage}")
                        // Hides the whole slot, placeholder title included.
                        rootAdView.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdLoaded(ad: Ad?) {
                    try {
                        // The placeholder title is hidden only once a real ad has arrived.
                        title.visibility = View.GONE
                        inflateNativeAd(nativeAdLayout, nativeAd)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            // Requests caching of all ad media before load completes.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL)

            // Returned right away, before the ad has loaded; the listener fills the slot later.
            return nativeAd
        }
    }

    private fun inflateNativeAd(nativeAdLayout: NativeAdLayout, ad: NativeAd) {
        try {
            val inflater = LayoutInflater.from(mContext)
            // Inflated with attachToRoot false and then added explicitly on the next line.
            val adView = inflater.inflate(R.layout.list_native_ad_fb_layout, nativeAdLayout, false) as LinearLayout

            nativeAdLayout.addView(adView)

            bindNativeAdViews(nativeAdLayout, adView, ad)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindNativeAdViews(nativeAdLayout: NativeAdLayout, adView: LinearLayout, ad: NativeAd) {
        try {
            // Create native UI using the ad metadata.
            val color = ContextCompat.getColor(mContext, R.color.ads_choice_icon_color)
            // Clears any earlier registration before registerViewForInteraction below.
            ad.unregisterView()
            val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(mContext, ad, nativeAdLayout)

            adOptionsView.setIconColor(color)

            // Emptied first so the container holds a single options view at index 0.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

            // Set the Text.
            nativeAdTitle.text = ad.advertiserName
            nativeAdBody.text = ad.adBodyText
            nativeAdSocialContext.text = ad.adSocialContext
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = ad.adCallToAction
            sponsoredLabel.text = ad.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews = ArrayList<View>().apply {
                add(nativeAdTitle)
                add(nativeAdCallToAction)
            }

            // Register the Title and CTA button to listen for clicks.
            ad.registerViewForInteraction(adView, nativeAdMedia, clickableViews)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindMovie() {
        // strDate is set only when createdAt is present; otherwise it keeps whatever value it
        // already had.
        if (movie!!.createdAt != null) {
            movie!!.apply {
                strDate = DateUtils.formatDate(createdAt!!, "dd MMM yyyy")
            }
        }

        movie!!.apply {
            val strViews = HtmlFormatter.instance.format(views)
            // For example, 1 or 0 views picks format_view, while 2 views picks format_views; the
            // formatted count fills the placeholder.
            val target = if (views > 1) R.string.format_views else R.string.format_view
            val formattedString = String.format(mContext.getString(target), strViews)

            strViewCount = formattedString
        }

        binding.setMovie(movie)
        binding.setClickListener(this)
        // Applies the bindings at once instead of on the next frame.
        binding.executePendingBindings()
    }
}
