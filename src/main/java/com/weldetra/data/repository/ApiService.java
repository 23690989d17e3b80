package com.weldetra.data.repository;

import com.weldetra.data.model.CategoryModel;
import com.weldetra.data.model.ResultMovieModel;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The movie API: categories and pages of movies, all or of one category. */
public interface ApiService {
    @GET("categories")
    Observable<ArrayList<CategoryModel>> getCategories();

    @GET("movies")
    Observable<ResultMovieModel> getMovies(@Query("page") int page, @Query("cat_id") String category);

    /** Most viewed first. */
    @GET("movies/top")
    Observable<ResultMovieModel> getMoviesByPage(@Query("page") int page, @Query("cat_id") String category);

    /** Newest first, added at or after the timestamp (0: all). */
    @GET("movies/latest")
    Observable<ResultMovieModel> getMoviesWithTimestamp(@Query("timestamp") long timestamp, @Query("page") int page, @Query("cat_id") String category);
}
