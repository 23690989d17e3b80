/*
 * Presents a list of items in a RecyclerView, optionally led by one fixed header view, and leaves
 * the layout choice, holder creation and row binding to subclasses. When a header exists, adapter
 * positions are shifted down by one before binding, so subclasses get indexes into listModels.
 * filter swaps listModels for a new list of matching items, or back to the full list, and then
 * redraws every row. Each new data row is inflated through DataBindingUtil, sized, and
 * text-aligned in right-to-left locales before it is returned.
 */
package app.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.datakit.model.base.ModelItem;

import java.util.ArrayList;
import java.util.Locale;

import app.movie.main.core.view.listener.OnMovieClickListener;
import app.util.AppUtils;

/**
 * Shows a list of T through data-bound rows, with an optional header row (view type -1) first.
 * Positions given to the subclasses' bind methods are list indexes, header left out.
 */
public abstract class BaseMovieAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final View headerView;
    /** The whole list; listModels is it, or the part of it that a search leaves. */
    public final ArrayList<T> allModels;
    /**
     * Points at the same list object as allModels until filter builds a separate list, and is null
     * if the constructor got null.
     */
    public ArrayList<T> listModels;
    public OnMovieClickListener<T> clickListener;

    public BaseMovieAdapter(Context context, ArrayList<T> list) {
        this(context, list, null);
    }

    public BaseMovieAdapter(Context context, ArrayList<T> list, View headerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.allModels = list;
        // Both fields start as one shared reference, so changes to the passed list show in both
        // until a search builds its own list.
        this.listModels = list;
        this.headerView = headerView;
    }

    public abstract int getItemLayout(int viewType);

    public abstract DataBindingViewHolder createViewHolder(ViewGroup parent, int viewType, ViewDataBinding binding);

    public abstract void bindViewHolder(DataBindingViewHolder holder, int position);

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public ArrayList<T> getListModels() {
        return listModels;
    }

    public OnMovieClickListener<T> getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnMovieClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return false;
    }

    /** Shows only the items whose name holds the text, in any case; an empty text shows all. */
    public void filter(String text) {
        // A null or empty text, or a missing full list, restores the full list rather than
        // filtering.
        if (text == null || text.isEmpty() || allModels == null) {
            listModels = allModels;
        } else {
            // Locale.ROOT keeps case folding independent of the device language, on both sides of
            // the comparison.
            String query = text.toLowerCase(Locale.ROOT);
            listModels = new ArrayList<>();
            for (T item : allModels) {
                // Items that are not ModelItem, or that have no name, never match a non-empty
                // query.
                String name = item instanceof ModelItem ? ((ModelItem) item).getName() : null;
                if (name != null && name.toLowerCase(Locale.ROOT).contains(query)) {
                    listModels.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: five visible items with a header give 6. hasFooter adds nothing because it
        // returns false here.
        return (listModels != null ? listModels.size() : 0) + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only adapter position 0 can be the header. Every other row reports view type 0, which is
        // what getItemLayout receives.
        return hasHeader() && position == 0 ? -1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getItemLayout(viewType), parent, false);
        DataBindingViewHolder holder = createViewHolder(parent, viewType, binding);
        // Sizing runs once per created holder, before any binding.
        holder.adjustImageRatio();
        if (AppUtils.instance.isRtl()) {
            holder.alignText();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != -1) {
            // Example: with a header, adapter position 3 binds list index 2.
            bindRecyclerViewHolder(holder, hasHeader() ? position - 1 : position);
        }
    }

    /** Binds a data row at once, so that it shows before the next frame. */
    public void bindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataBindingViewHolder) {
            bindViewHolder((DataBindingViewHolder) holder, position);
            ((DataBindingViewHolder) holder).binding.executePendingBindings();
        }
    }
}
