/*
 * Binds a movie to a scrollable layout that also holds two native ad containers. It shows the
 * movie's image, name, HTML-formatted overview, sub-info, view count and liked state, and attaches
 * a caller-supplied click listener to the action layout. The ad layouts and their title views are
 * found through an id table but receive no bound values. Changes follow a dirty-mask scheme:
 * setters OR in a bit and request a rebind, and executeBindings reads and clears the mask and then
 * updates only the views those bits select.
 */
package app.movie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.ads.NativeAdLayout;
import com.pelnotix.flow.media.R;
import com.like.LikeButton;
import com.weldetra.data.model.MovieModel;
import app.movie.main.core.view.adapter.ImageBindingAdapter;
import app.util.text.format.HtmlFormatter;

public class MovieAdsItemBinding extends MovieAdsBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 8 to 13, so mapBindings can place views that carry no
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLayoutRootNativeAds1, 8);
        sViewsWithIds.put(R.id.mTitleAds1, 9);
        sViewsWithIds.put(R.id.mLayoutNativeAds1, 10);
        sViewsWithIds.put(R.id.mLayoutRootNativeAds2, 11);
        sViewsWithIds.put(R.id.mTitleAds2, 12);
        sViewsWithIds.put(R.id.mLayoutNativeAds2, 13);
    }
    // bit 0: movie, bit 1: click listener, bit 2: full rebind
    public long dirtyFlags = -1;

    public MovieAdsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 7 come from tagged views and 8 to 13 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public MovieAdsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type at that position in the base constructor. If a layout
        // change moves a view to another slot, this fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LikeButton) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (NativeAdLayout) bindings[10]
                , (NativeAdLayout) bindings[13]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[11]
                , (NestedScrollView) bindings[0]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
        );
        // Tags are cleared only on the tagged views; the ad views and titles are reached through
        // the id table.
        this.actionLayout.setTag(null);
        this.likeButton.setTag(null);
        this.movieImage.setTag(null);
        this.scrollView.setTag(null);
        this.overviewText.setTag(null);
        this.subInfoText.setTag(null);
        this.nameText.setTag(null);
        this.viewCountText.setTag(null);
        setRootTag(root);
        // The full-rebind bit makes the first pass set every movie view and the action listener.
        invalidateAll();
    }

    @Override
    public void setMovie(@Nullable MovieModel movie) {
        this.movie = movie;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the movie and 3 is the click listener, matching setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and zeroed in one locked step, so a change made during binding
            // stays marked for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MovieModel movie = this.movie;
        View.OnClickListener clickListener = this.clickListener;
        String imgCalc1 = null;
        String overviewGetOverviewCalc2 = null;
        CharSequence overviewCalc3 = null;
        String strSubInfoCalc4 = null;
        String strViewCountCalc5 = null;
        boolean favoriteCalc6 = false;
        String nameCalc7 = null;

        // 0x5 means the movie changed (0x1) or a full rebind (0x4) is pending. Every movie value
        // is recomputed together, with null or false when there is no movie.
        if ((dirtyFlags & 0x5L) != 0) {
            // read movie != null ? movie.getImg() : null
            imgCalc1 = (movie != null) ? movie.getImg() : null;
            // read movie != null ? movie.getOverview() : null
            overviewGetOverviewCalc2 = (movie != null) ? movie.getOverview() : null;
            // read HtmlFormatter.format(movie != null ? movie.getOverview() : null)
            overviewCalc3 = HtmlFormatter.format(overviewGetOverviewCalc2);
            // read movie != null ? movie.getStrSubInfo() : null
            strSubInfoCalc4 = (movie != null) ? movie.getStrSubInfo() : null;
            // read movie != null ? movie.getStrViewCount() : null
            strViewCountCalc5 = (movie != null) ? movie.getStrViewCount() : null;
            // read movie != null ? movie.isFavorite() : false
            favoriteCalc6 = (movie != null) ? movie.isFavorite() : false;
            // read movie != null ? movie.getName() : null
            nameCalc7 = (movie != null) ? movie.getName() : null;
        }

        // 0x6 is the listener bit or the full-rebind bit. Example: only setClickListener gives
        // 0x2, so the listener is reattached and no movie view is touched. A null listener is
        // passed straight to setOnClickListener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // favoriteCalc6 is false when there is no movie, so the button is set to not liked.
            this.likeButton.setLiked(favoriteCalc6);
            // The ic_film_default drawable is given to bindImage with every call, including when
            // the image string is null.
            ImageBindingAdapter.bindImage(this.movieImage, imgCalc1, getDrawableFromResource(this.movieImage, R.drawable.ic_film_default), null);
            TextViewBindingAdapter.setText(this.overviewText, overviewCalc3);
            TextViewBindingAdapter.setText(this.subInfoText, strSubInfoCalc4);
            TextViewBindingAdapter.setText(this.nameText, nameCalc7);
            TextViewBindingAdapter.setText(this.viewCountText, strViewCountCalc5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (2 == variableId) {
            setMovie((MovieModel) variable);
        } else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }
}
