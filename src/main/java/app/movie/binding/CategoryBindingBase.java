/*
 * Abstract data-binding base for a category row. It keeps the name text view that a subclass
 * constructor passes in, plus two bindable variables: a movie click listener and a category.
 * Subclasses implement both setters so each one records the change and schedules a rebind.
 */
package app.movie.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldetra.data.model.CategoryModel;
import app.movie.main.core.view.listener.OnMovieClickListener;

public abstract class CategoryBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView nameView;

    @Bindable
    public OnMovieClickListener mListener;
    @Bindable
    public CategoryModel mCategory;

    /**
     * The subclass decides which mapped view becomes nameView, so it is passed through unchanged.
     */
    public CategoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
                                  , AppCompatTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }

    public abstract void setListener(@Nullable OnMovieClickListener listener);

    public abstract void setCategory(@Nullable CategoryModel category);
}
