package app.data.repo;

import com.weldetra.data.model.MovieModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.domain.usecase.UseCaseInputs;

/**
 * Input for FavoriteRepository: the movie to change and the favorite state to set. The defaults
 * are a null movie and false.
 */
public final class MovieFavoriteInput extends UseCaseInputs.BaseParams {
    public boolean favorite;
    public MovieModel movie;

    public MovieFavoriteInput() {
        this(null, false, 3, null);
    }

    public MovieFavoriteInput(MovieModel movieModel, boolean z) {
        this.movie = movieModel;
        this.favorite = z;
    }

    public final MovieModel getMovie() {
        return this.movie;
    }

    public final void setMovie(MovieModel movieModel) {
        this.movie = movieModel;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final void setFavorite(boolean z) {
        this.favorite = z;
    }

    public MovieFavoriteInput(MovieModel movieModel, boolean z, int i, DefaultConstructorMarker marker) {
        // Bit 1 of i selects the null-movie default and bit 2 selects the false default. The
        // no-argument constructor passes 3 to take both.
        this((i & 1) != 0 ? null : movieModel, (i & 2) != 0 ? false : z);
    }
}
