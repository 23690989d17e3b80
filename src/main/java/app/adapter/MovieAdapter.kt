/*
 * Displays MovieModel items as poster rows and, for items whose isNativeAds flag is set, as native
 * ad rows loaded with the Facebook Audience Network SDK. getItemViewType marks header (-1), footer
 * (-2) and ad (-3) positions, onCreateViewHolder builds an AdViewHolder for the ad type, and
 * bindRecyclerViewHolder binds that ad before delegating to the base class. Each ad item keeps its
 * NativeAd and inflated view on the MovieModel, so a rebind reuses the stored view instead of
 * requesting a new ad. Like and unlike taps on poster rows are passed to listener as favorite
 * changes.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.base.BaseMovieAdapter
import app.adapter.base.DataBindingViewHolder
import app.data.repo.FavoriteUpdateListener
import app.logging.AppLogger
import app.movie.binding.MovieItemBindingBase
import app.util.DateUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.pelnotix.flow.media.R
import com.like.LikeButton
import com.like.OnLikeListener
import com.weldetra.data.model.MovieModel

/**
 * itemWidth is only handed to each PosterViewHolder. Ad rows are the items whose
 * isNativeAds flag is set.
 */
class MovieAdapter(context: Context, list: ArrayList<MovieModel>?, private val itemWidth: Int, headerView: View?) : BaseMovieAdapter<MovieModel>(context, list, headerView) {
    /**
     * Receives onFavoriteChanged for every like or unlike tap; while null, taps are not reported.
     */
    var listener: FavoriteUpdateListener? = null
    /**
     * Read from resources once and used for every NativeAd this adapter creates.
     */
    private val placementId: String = context.getString(R.string.facebook_native)
    /**
     * Tint applied to each AdOptionsView icon.
     */
    private val adChoicesColor: Int = ContextCompat.getColor(context, R.color.ads_choice_icon_color)
    override fun getItemLayout(viewType: Int): Int {
        return R.layout.item_movie
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int, dataBinding: ViewDataBinding): DataBindingViewHolder {
        return PosterViewHolder(dataBinding, itemWidth)
    }

    /**
     * strDate is filled lazily: only when createdAt exists and strDate is null or empty, formatted
     * as day and full month name, e.g. "05 March", and then kept on the model. A new
     * OnLikeListener is attached on every bind, capturing this position's movie so a recycled
     * holder reports the item it now shows.
     */
    override fun bindViewHolder(holder: DataBindingViewHolder, position: Int) {
        val movie: MovieModel = listModels!![position]
        if (movie.createdAt != null && (movie.strDate == null || movie.strDate!!.isEmpty())) {
            movie.strDate = DateUtils.formatDate(movie.createdAt!!, "dd MMMM")
        }
        (holder.binding as MovieItemBindingBase).setMovie(listModels!![position])
        (holder.binding as MovieItemBindingBase).setListener(clickListener)
        (holder.binding as MovieItemBindingBase).likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                listener?.onFavoriteChanged(movie, true)
            }

            override fun unLiked(likeButton: LikeButton) {
                listener?.onFavoriteChanged(movie, false)
            }

        })
    }

    /**
     * The ad is unregistered from any earlier view first, and ad_choices_container is cleared
     * before the new AdOptionsView goes in at index 0, so a rebind does not stack icons. The
     * call-to-action is INVISIBLE rather than GONE when absent, keeping its space. Only the title
     * and call-to-action are registered as clickable. Any exception is printed and swallowed,
     * which can leave the view partly filled.
     */
    private fun populateAdView(nativeAdLayout: NativeAdLayout, adView: LinearLayout, nativeAd: NativeAd) {
        try {
            nativeAd.unregisterView()

            // Add the Ad Choices icon

            val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)

            val adOptionsView = AdOptionsView(context, nativeAd, nativeAdLayout)
            adOptionsView.setIconColor(adChoicesColor)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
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
            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews = ArrayList<View>()
            clickableViews.add(nativeAdTitle)
            clickableViews.add(nativeAdCallToAction)

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    clickableViews)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The holder's ad layout is emptied, and a load starts only when the movie has no NativeAd
     * yet; later binds reuse the ad and view already stored on the movie.
     */
    private fun bindNativeAdHolder(movie: MovieModel, holder: AdViewHolder) {
        holder.adLayout.removeAllViews()
        if (movie.nativeAd == null) {
            movie.nativeAd = NativeAd(context, placementId)
            movie.nativeAd!!.setAdListener(object : NativeAdListener {
                override fun onError(ad: Ad?, adError: AdError?) {
                    AppLogger.log("DCM", "=========>error={" + adError?.errorMessage + "}")
                }

                override fun onAdLoaded(ad: Ad) {
                    // Callbacks from an ad that is no longer the movie's current one are dropped.
                    if (movie.nativeAd == null || movie.nativeAd != ad) {
                        // Ignore an ad that is not the movie's current one
                        return
                    }
                    // Ad is loaded and ready to be displayed. It is kept on the model, and stays in
                    // the holder only while the holder still shows this movie.
                    inflateNativeAd(movie, holder.adLayout)
                    // The holder may have been recycled for another row while the ad loaded.
                    // Subtracting one for a header maps the adapter position back to listModels,
                    // e.g. position 3 becomes index 2, and getOrNull yields null for NO_POSITION
                    // (-1). If that item is still this movie, the title is hidden; otherwise the
                    // just-added view is removed but stays on the movie for its next bind.
                    if (listModels?.getOrNull(holder.bindingAdapterPosition - (if (hasHeader()) 1 else 0)) === movie) {
                        holder.titleView.setVisibility(View.GONE)
                    } else {
                        holder.adLayout.removeView(movie.nativeAdsView)
                    }
                }

                override fun onAdClicked(ad: Ad) {}
                override fun onLoggingImpression(ad: Ad) {}
                override fun onMediaDownloaded(ad: Ad) {}
            })
            movie.nativeAd!!.loadAd(NativeAdBase.MediaCacheFlag.ALL)
        }
        try {
            val nativeAdsView = movie.nativeAdsView

            // A view can have only one parent, so the stored ad view is detached from its previous
            // container first; removeAllViews empties that whole old container.
            if (nativeAdsView != null && nativeAdsView.parent != null) {
                (nativeAdsView.parent as ViewGroup).removeAllViews()
            }
            // Before the ad has loaded there is no stored view, so nothing is added and titleView
            // is left as it is.
            if (nativeAdsView != null) {
                holder.titleView.setVisibility(View.GONE)
                holder.adLayout.addView(nativeAdsView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The layout is inflated without attaching, added to the given NativeAdLayout, and recorded on
     * the movie so later binds can reattach it; movie.nativeAd must already be set, as
     * bindNativeAdHolder ensures.
     */
    private fun inflateNativeAd(movie: MovieModel, nativeAdLayout: NativeAdLayout) {
        try {
            val adView = inflater.inflate(R.layout.grid_native_ad_fb_layout, nativeAdLayout, false) as LinearLayout
            movie.nativeAdsView = adView
            nativeAdLayout.addView(adView)

            populateAdView(nativeAdLayout, adView, movie.nativeAd!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ad holders get their ad bound here and are then passed to the base class as well; listModels
     * is indexed with the received position unchanged.
     */
    override fun bindRecyclerViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdViewHolder) {
            bindNativeAdHolder(listModels!![position], holder)
        }
        super.bindRecyclerViewHolder(holder, position)
    }

    /**
     * With a header, adapter position p maps to listModels[p - 1]; without one, to listModels[p].
     * E.g. with a header, position 3 checks item 2. Items flagged isNativeAds return TYPE_ADS, all
     * others fall back to the base type.
     */
    override fun getItemViewType(position: Int): Int {
        // -1: header, -2: footer
        if (hasHeader() && position == 0) {
            return -1
        }
        // Checked before any list lookup, so the footer position, one past the last mapped item,
        // is never indexed.
        if (hasFooter() && position == itemCount - 1) {
            return -2
        }
        var item: MovieModel? = null
        item = if (position > 0 && hasHeader()) {
            listModels?.get(position - 1)
        } else if (!hasHeader()) {
            listModels?.get(position)
        } else {
            null
        }
        return if (item != null && item.isNativeAds) {
            TYPE_ADS
        } else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only TYPE_ADS rows skip the base class's data-binding path and use a plain AdViewHolder
        // over item_native_ads.
        if (viewType == TYPE_ADS) {
            val view = inflater.inflate(R.layout.item_native_ads, parent, false)
            return AdViewHolder(view)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * TYPE_ADS is -3 so it stays distinct from the header (-1) and footer (-2) types returned by
     * getItemViewType.
     */
    companion object {
        // This is an Ads Native Item
        private const val TYPE_ADS = -3
    }
}
