// Stand-in for the data-binding runtime (not served by any registry): just what the app's hand-written bindings use.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    public static class IncludedLayouts {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private boolean rebindPending;
    private boolean waitingForStart;
    private LifecycleOwner lifecycleOwner;
    private final Runnable rebindTask = this::executePendingBindings;

    /**
     * This stub keeps only the root. The library's constructor also stores the component and makes
     * one listener slot per local field from localFieldCount.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The includes argument is ignored in this stub, so included layouts are not mapped as the
     * library maps them.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && ((String) tag).startsWith("layout/")) {
            String s = (String) tag;
            index = parseIndex(s.substring(s.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = parseIndex(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int i = viewsWithIds.indexOfKey(view.getId());
            if (i >= 0) {
                index = viewsWithIds.valueAt(i);
            }
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    private static int parseIndex(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected void setRootTag(View root) {
        root.setTag(this);
    }

    protected void requestRebind() {
        if (rebindPending) {
            return;
        }
        rebindPending = true;
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (waitingForStart) {
                return; // an observer is already registered
            }
            waitingForStart = true;
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    Lifecycle.State state = source.getLifecycle().getCurrentState();
                    if (state.isAtLeast(Lifecycle.State.STARTED)) {
                        source.getLifecycle().removeObserver(this);
                        waitingForStart = false;
                        executePendingBindings();
                    } else if (state == Lifecycle.State.DESTROYED) {
                        source.getLifecycle().removeObserver(this);
                        waitingForStart = false;
                    }
                }
            });
            return;
        }
        // This stub posts the rebind to a main-thread Handler, whereas the library schedules it on
        // the Choreographer's next frame on the platforms it targets.
        MAIN.post(rebindTask);
    }

    public void executePendingBindings() {
        rebindPending = false;
        MAIN.removeCallbacks(rebindTask);
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public void notifyPropertyChanged(int fieldId) {
        // Nothing in the app observes binding properties, so there is no one to notify.
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }
}
