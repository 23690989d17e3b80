/*
 * Binds a category to a card layout: the category's name goes into a text view, and clicks on the
 * root layout call the movie click listener with the bound category. Each setter sets a bit in a
 * dirty mask and requests a rebind. executeBindings later reads and clears the mask under the lock
 * and updates only the views whose bits are set. The click listener is created once and is
 * attached only on a full rebind.
 */
package app.movie.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldetra.data.model.CategoryModel;
import app.listener.PositionClickListener;
import app.movie.main.core.view.listener.OnMovieClickListener;

public class CategoryItemBinding extends CategoryBindingBase implements PositionClickListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Created once in the constructor with this binding as its callback. Clicks therefore reach
     * onPositionClick, which reads the category and listener current at click time.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    // bit 0: category, bit 1: listener, bit 2: full rebind
    public long dirtyFlags = -1;

    public CategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the layout, and the other constructor reads them as:
        // card at 0, root layout at 1, name view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
        );
        // Clears the binding tags that were used to find these views during mapping.
        this.nameView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings both sets the name and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void setListener(@Nullable OnMovieClickListener listener) {
        this.mListener = listener;
        // The dirty mask is shared with executeBindings and hasPendingBindings, and the lock keeps
        // each OR and each read-and-clear whole.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 1 is the listener and 2 is the category, the same ids setVariable uses.
        // executeBindings never tests bit 0x2, because the listener is only read when a click
        // happens.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setCategory(@Nullable CategoryModel category) {
        this.mCategory = category;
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
            // Copying and then zeroing under the lock means a setter called during this pass sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryModel category = mCategory;
        String categoryGetNameCalc1 = null;

        // 0x5 is the category bit (0x1) or the full-rebind bit (0x4). Example: after only
        // setCategory the mask is 0x1, so the name is updated and the listener is not reattached;
        // after only setListener the mask is 0x2 and no view changes.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null category the name stays null and is written as such to the text
                // view.
                if (category != null) {
                    // read category.getName()
                    categoryGetNameCalc1 = category.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, categoryGetNameCalc1);
        }
        // The click listener never changes after construction, so attaching it on a full rebind is
        // enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onPositionClick(int position, View callbackArg_0) {
        CategoryModel category = mCategory;
        OnMovieClickListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;


        // With no listener the click is ignored. The category is passed on even when it is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClick(category);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a listener-only 0x2 that updates no view.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with 0x4, which executeBindings treats as
            // covering every part.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (2 == variableId) {
            setCategory((CategoryModel) variable);
        } else if (1 == variableId) {
            setListener((OnMovieClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and field changes never
        // trigger a rebind.
        return false;
    }
}
