// Stand-in for the data-binding runtime (not served by any registry): just what the app's hand-written bindings use.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View inflated = inflater.inflate(layoutId, parent, attachToParent);
        // With attachToParent, inflate() returns the parent; the binding's root is the child just added.
        View root = attachToParent && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : inflated;
        ViewDataBinding binding = mapper().getDataBinder(null, root, layoutId);
        if (binding == null) {
            throw new IllegalArgumentException("no binding for layout " + layoutId);
        }
        return (T) binding;
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot load androidx.databinding.DataBinderMapperImpl", e);
            }
        }
        return mapper;
    }
}
