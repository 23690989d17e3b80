package app.movie.main.core.view.listener;

/** Told of a tap on a list item. */
public interface OnMovieClickListener<T> {
    void onClick(T model);
}
