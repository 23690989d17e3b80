/*
 * Abstract base for a movie row binding. It holds five views passed in by the subclass constructor
 * and two bindable variables, a click listener and a movie, which the subclass reads when binding
 * views and when a click happens. Subclasses implement both setters to record the change and
 * schedule a rebind.
 */
package app.movie.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.like.LikeButton;
import com.weldetra.data.model.MovieModel;
import app.movie.main.core.view.listener.OnMovieClickListener;

public abstract class MovieItemBindingBase extends ViewDataBinding {
    @NonNull
    public final LikeButton likeButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatTextView titleView;


    /**
     * The field is public and writable. A direct write skips the dirty bit and rebind that
     * setListener performs, though MovieItemBinding still reads the field at click time.
     */
    @Bindable
    public OnMovieClickListener listener;
    @Bindable
    public MovieModel movie;

    /**
     * Values are stored unchanged. The subclass decides which mapped view fills each parameter, so
     * the parameter order is a contract with it.
     */
    public MovieItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
                                   , LikeButton likeButton
                                   , AppCompatImageView imageView
                                   , LinearLayout container
                                   , AppCompatTextView dateView
                                   , AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeButton = likeButton;
        this.imageView = imageView;
        this.container = container;
        this.dateView = dateView;
        this.titleView = titleView;
    }

    public abstract void setListener(@Nullable OnMovieClickListener listener);

    public abstract void setMovie(@Nullable MovieModel movie);
}
