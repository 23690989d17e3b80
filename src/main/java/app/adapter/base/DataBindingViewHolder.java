package app.adapter.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row shown through its binding. Subclasses size the row's image and align its texts for
 * right-to-left layouts.
 */
public class DataBindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public DataBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void adjustImageRatio() {
    }

    public void alignText() {
    }
}
