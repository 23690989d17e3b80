/*
 * Binds a movie to a list row: image, name, date string and liked state. Clicks on the image call
 * the movie click listener with the bound movie. Setters OR bits into a dirty mask and request a
 * rebind. executeBindings reads and clears the mask under the lock and applies the movie values
 * when the movie bit or the full-rebind bit is set. The click listener is built once and attached
 * only on a full rebind.
 */
package app.movie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnotix.flow.media.R;
import com.like.LikeButton;
import com.weldetra.data.model.MovieModel;
import app.listener.PositionClickListener;
import app.movie.main.core.view.adapter.ImageBindingAdapter;
import app.movie.main.core.view.listener.OnMovieClickListener;

public class MovieItemBinding extends MovieItemBindingBase implements PositionClickListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Built once with this binding as its callback. onPositionClick reads the current movie and
     * listener when the click happens, so replacing either needs no new listener.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    // bit 0: movie, bit 1: listener, bit 2: full rebind
    public long dirtyFlags = -1;

    public MovieItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots from the tagged layout: container 0, image 1, title 2, date 3, like button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public MovieItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, or the views land in the
        // wrong fields.
        super(bindingComponent, root, 0
                , (LikeButton) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.likeButton.setTag(null);
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        // Starts with only the full-rebind bit, so the first pass fills the row and attaches the
        // image click listener.
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable OnMovieClickListener listener) {
        this.listener = listener;
        // The lock guards the mask shared with executeBindings, hasPendingBindings and
        // invalidateAll.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // executeBindings never tests bit 0x2. The new listener takes effect because
        // onPositionClick reads it at click time.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setMovie(@Nullable MovieModel movie) {
        this.movie = movie;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read-and-clear in one locked step, so a setter called during binding marks its
            // change for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MovieModel movie = this.movie;
        String imgCalc1 = null;
        boolean favoriteCalc2 = false;
        String strDateCalc3 = null;
        String nameCalc4 = null;

        // 0x5 is the movie bit or the full-rebind bit. Example: after only setMovie the mask is
        // 0x1, so the views refresh but the click listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
            // read movie != null ? movie.getImg() : null
            imgCalc1 = (movie != null) ? movie.getImg() : null;
            // read movie != null ? movie.isFavorite() : false
            favoriteCalc2 = (movie != null) ? movie.isFavorite() : false;
            // read movie != null ? movie.getStrDate() : null
            strDateCalc3 = (movie != null) ? movie.getStrDate() : null;
            // read movie != null ? movie.getName() : null
            nameCalc4 = (movie != null) ? movie.getName() : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no movie, favoriteCalc2 stays false and the button shows not liked.
            likeButton.setLiked(favoriteCalc2);
            ImageBindingAdapter.bindImage(this.imageView, imgCalc1, getDrawableFromResource(this.imageView, R.drawable.ic_film_default), null);
            TextViewBindingAdapter.setText(this.dateView, strDateCalc3);
            TextViewBindingAdapter.setText(this.titleView, nameCalc4);
        }
        // Only the image gets the click listener; the container and text views have none set here.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onPositionClick(int position, View callbackArg_0) {
        MovieModel movie = this.movie;
        OnMovieClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        // A null listener makes the click a no-op. The movie is passed even if it is null.
        if (listenerJavaLangObjectNull) {


            listener.onClick(movie);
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
            // Assignment drops any pending bits in favour of 0x4, which executeBindings treats as
            // covering every part.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged. Unknown ids return false.
        if (2 == variableId) {
            setMovie((MovieModel) variable);
        } else if (1 == variableId) {
            setListener((OnMovieClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
