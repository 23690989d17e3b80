/*
 * Picks the generated binding class for an inflated layout by comparing its id with three layout
 * resources. It then passes the component and the root view to that binding's constructor.
 */
package androidx.databinding;

import android.view.View;

import com.pelnotix.flow.media.R;

import app.movie.binding.CategoryItemBinding;
import app.movie.binding.MovieAdsItemBinding;
import app.movie.binding.MovieItemBinding;

/**
 * The app's layout-to-binding table, which DataBindingUtil asks for the binding of a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_movie) {
            return new MovieItemBinding(component, view);
        } else if (layoutId == R.layout.item_genre) {
            return new CategoryItemBinding(component, view);
        } else if (layoutId == R.layout.fragment_detail_movie) {
            return new MovieAdsItemBinding(component, view);
        }
        // Any other layout id yields null, so this mapper builds no binding for it.
        return null;
    }
}
