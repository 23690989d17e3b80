/*
 * Mutable parameters for FavoriteRepository: the movie to update and whether it should become a
 * favorite. The no-argument constructor leaves the movie null and the flag false, and
 * FavoriteRepository reports a null movie as an error, so a movie must be set first.
 */
package app.data.repo;

import com.weldetra.data.model.MovieModel;

import lib.domain.usecase.UseCaseInputs;

public final class MovieFavoriteInput extends UseCaseInputs.BaseParams {
    public boolean favorite;
    public MovieModel movie;

    public MovieFavoriteInput() {
        this(null, false);
    }

    public MovieFavoriteInput(MovieModel movie, boolean favorite) {
        this.movie = movie;
        this.favorite = favorite;
    }

    public final MovieModel getMovie() {
        return this.movie;
    }

    public final void setMovie(MovieModel movie) {
        this.movie = movie;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
