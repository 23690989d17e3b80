package app.ui.category;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.binding.ResourceIds;
import app.adapter.base.BaseMovieAdapter;
import app.movie.main.core.view.listener.OnMovieClickListener;
import app.movie.BasePageViewModel;
import app.movie.CategoryViewModel;
import app.adapter.GenreAdapter;
import app.ui.recycler.BaseListFragment;

import com.pelnotix.flow.media.R;
import com.pelnotix.flow.media.weldetra.view.YPYRecyclerView;
import com.weldetra.data.model.CategoryModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List screen for categories. It gets its data from CategoryViewModel and opens the tapped
 * category through the main activity.
 */
public final class CategoryListFragment extends BaseListFragment<CategoryModel> {
    public HashMap _$_findViewCache;

    @Override
    public void loadData() {
        // The view model is scoped to this fragment and built with the host activity's factory.
        ViewModel viewModel = ViewModelProviders.of(this, getMainActivity().getViewModelFactory()).get(CategoryViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…iesViewModel::class.java)");
        setViewModel((BasePageViewModel) viewModel);
    }

    @Override
    public void setupExtras() {
        // Horizontal padding uses small_margin and vertical padding uses dialog_margin. The
        // padding is applied after the layout is set up.
        int dimensionPixelOffset = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.dialog_margin);
        int dimensionPixelOffset2 = getMainActivity().getResources().getDimensionPixelOffset(R.dimen.small_margin);
        ((YPYRecyclerView) getViewById(ResourceIds.mRecyclerView)).setUpRecyclerViewAsListView(null);
        ((YPYRecyclerView) getViewById(ResourceIds.mRecyclerView)).setPadding(dimensionPixelOffset2, dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset);
    }

    @Override
    public BaseMovieAdapter<CategoryModel> createAdapter(ArrayList<CategoryModel> arrayList) {
        GenreAdapter genreAdapter = new GenreAdapter(getMainActivity(), arrayList);
        genreAdapter.setClickListener(new OnMovieClickListener<CategoryModel>() {
            @Override
            public void onClick(CategoryModel model) {
                Intrinsics.checkParameterIsNotNull(model, "model");
                CategoryListFragment.this.getMainActivity().openCategory(model);
            }
        });
        return genreAdapter;
    }

    /**
     * Caches views by id. Returns null and caches nothing while the fragment has no view. Cached
     * entries stay until clearViewCache runs.
     */
    public View getViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped here. A recreated
        // view then gets fresh lookups.
        clearViewCache();
    }
}
