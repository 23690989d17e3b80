// Stand-in for the data-binding runtime (not served by any registry): just what the app's hand-written bindings use.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
