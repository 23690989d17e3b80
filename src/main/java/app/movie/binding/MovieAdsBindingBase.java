/*
 * Abstract data binding for a movie detail layout holding two native ad slots. The constructor
 * receives every view already found in the inflated layout and keeps it in a final field, so
 * callers reach views through the fields without lookups. Data reaches the layout only through
 * setMovie and setClickListener, whose implementations live in subclasses.
 */
package app.movie.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.like.LikeButton;
import com.weldetra.data.model.MovieModel;

/**
 * Views of a movie's detail with its two native ad slots, and the two bindable variables that
 * subclasses assign and mark dirty in their setters.
 */
public abstract class MovieAdsBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final LikeButton likeButton;
    @NonNull
    public final AppCompatImageView movieImage;
    @NonNull
    public final NativeAdLayout mLayoutNativeAds1;
    @NonNull
    public final NativeAdLayout mLayoutNativeAds2;
    @NonNull
    public final RelativeLayout mLayoutRootNativeAds1;
    @NonNull
    public final RelativeLayout mLayoutRootNativeAds2;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatTextView mTitleAds1;
    @NonNull
    public final AppCompatTextView mTitleAds2;
    @NonNull
    public final AppCompatTextView overviewText;
    @NonNull
    public final AppCompatTextView subInfoText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView viewCountText;

    /**
     * Both variables are public fields, so writing them directly skips the subclass setter and
     * never marks the binding dirty; assign them through setMovie and setClickListener.
     */
    @Bindable
    public MovieModel movie;
    @Bindable
    public View.OnClickListener clickListener;

    /**
     * The first three arguments go unchanged to ViewDataBinding, where _localFieldCount sets how
     * many observable local fields the binding tracks; each remaining argument is stored in the
     * field of the same name.
     */
    public MovieAdsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout actionLayout, LikeButton likeButton, AppCompatImageView movieImage,
                               NativeAdLayout mLayoutNativeAds1, NativeAdLayout mLayoutNativeAds2,
                               RelativeLayout mLayoutRootNativeAds1, RelativeLayout mLayoutRootNativeAds2,
                               NestedScrollView scrollView, AppCompatTextView mTitleAds1, AppCompatTextView mTitleAds2,
                               AppCompatTextView overviewText, AppCompatTextView subInfoText,
                               AppCompatTextView nameText, AppCompatTextView viewCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLayout = actionLayout;
        this.likeButton = likeButton;
        this.movieImage = movieImage;
        this.mLayoutNativeAds1 = mLayoutNativeAds1;
        this.mLayoutNativeAds2 = mLayoutNativeAds2;
        this.mLayoutRootNativeAds1 = mLayoutRootNativeAds1;
        this.mLayoutRootNativeAds2 = mLayoutRootNativeAds2;
        this.scrollView = scrollView;
        this.mTitleAds1 = mTitleAds1;
        this.mTitleAds2 = mTitleAds2;
        this.overviewText = overviewText;
        this.subInfoText = subInfoText;
        this.nameText = nameText;
        this.viewCountText = viewCountText;
    }

    /**
     * Null is allowed by the annotation, so a subclass must handle a missing movie; what the
     * layout then shows depends on that subclass's binding.
     */
    public abstract void setMovie(@Nullable MovieModel movie);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
