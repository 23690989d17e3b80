// Stand-in for the data-binding runtime (not served by any registry): just what the app's hand-written bindings use.
package androidx.databinding;

public interface DataBindingComponent {
}
