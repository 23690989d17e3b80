/*
 * Callback that receives a movie together with its favorite state.
 */
package app.data.repo;

import com.weldetra.data.model.MovieModel;

public interface FavoriteUpdateListener {
    void onFavoriteChanged(MovieModel movieModel, boolean isFavorite);
}
