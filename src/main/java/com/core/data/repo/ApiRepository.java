/*
 * Pass-through to ApiService: each method forwards its arguments unchanged and returns the
 * service's Observable as is. Scheduling, subscription and error handling are left to whoever
 * subscribes.
 */
package com.core.data.repo;

import com.weldetra.data.model.CategoryModel;
import com.weldetra.data.model.ResultMovieModel;
import com.weldetra.data.repository.ApiService;

import java.util.ArrayList;

import io.reactivex.Observable;

/** The movie API's data as the view models ask for it. */
public class ApiRepository {
    public final ApiService apiService;

    public ApiRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<ArrayList<CategoryModel>> getCategories() {
        return apiService.getCategories();
    }

    public Observable<ResultMovieModel> getMovies(int page, String category) {
        return apiService.getMovies(page, category);
    }

    public Observable<ResultMovieModel> getMoviesByPage(int page, String category) {
        return apiService.getMoviesByPage(page, category);
    }

    /**
     * The timestamp is passed first, ahead of page and category, in the same order the service
     * takes them.
     */
    public Observable<ResultMovieModel> getMoviesWithTimestamp(long timestamp, int page, String category) {
        return apiService.getMoviesWithTimestamp(timestamp, page, category);
    }
}
