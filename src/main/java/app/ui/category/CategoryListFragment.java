/*
 * List screen that shows categories through GenreAdapter and opens the tapped one through the main
 * activity. loadData gets the CategoryViewModel from the activity's factory. setupExtras sets the
 * recycler up as a list, with padding from dimension resources. getViewById memoizes view lookups
 * in a map that is cleared when the view is destroyed.
 */
package app.ui.category;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.binding.ResourceIds;
import app.adapter.base.BaseMovieAdapter;
import app.movie.main.core.view.listener.OnMovieClickListener;
import app.movie.CategoryViewModel;
import app.adapter.GenreAdapter;
import app.ui.recycler.BaseListFragment;

import com.pelnotix.flow.media.R;
import com.pelnotix.flow.media.weldetra.view.YPYRecyclerView;
import com.weldetra.data.model.CategoryModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryListFragment extends BaseListFragment<CategoryModel> {
    public HashMap<Integer, View> viewCache;

    @Override
    public void loadData() {
        setViewModel(ViewModelProviders.of(this, getMainActivity().getViewModelFactory()).get(CategoryViewModel.class));
    }

    @Override
    public void setupExtras() {
        int margin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
        int smallMargin = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.small_margin);
        ((YPYRecyclerView) getViewById(ResourceIds.mRecyclerView)).setUpRecyclerViewAsListView(null);
        ((YPYRecyclerView) getViewById(ResourceIds.mRecyclerView)).setPadding(smallMargin, margin, smallMargin, margin);
    }

    @Override
    public BaseMovieAdapter<CategoryModel> createAdapter(ArrayList<CategoryModel> arrayList) {
        GenreAdapter genreAdapter = new GenreAdapter(getMainActivity(), arrayList);
        genreAdapter.setClickListener(new OnMovieClickListener<CategoryModel>() {
            @Override
            public void onClick(CategoryModel model) {
                CategoryListFragment.this.getMainActivity().openCategory(model);
            }
        });
        return genreAdapter;
    }

    /**
     * Looks a view up under the fragment's root once, then reuses it. Without a root view it
     * returns null and caches nothing. A lookup that finds nothing stores null, and the next call
     * tries again.
     */
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            View findViewById = root.findViewById(id);
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed view hierarchy, so a recreated
        // view gets fresh lookups instead of stale ones.
        clearViewCache();
    }
}
