/*
 * Converts a ResultMovieModel into a single-item Observable of a Resource with code 200, copying
 * results and paging fields and logging the result size and next page.
 */
package app.movie;

import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.ResultMovieModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import app.logging.AppLogger;
import lib.domain.mapper.BaseMapper;
import com.core.base.model.Resource;

/**
 * Maps a ResultMovieModel from the rest response to an observable Resource result.
 */
public final class MovieMapper extends BaseMapper<ResultMovieModel, Observable<Resource<MovieModel>>> {
    @Override public Observable<Resource<MovieModel>> mapToResult(ResultMovieModel from) {
        // Example: three results give 1 and status Success; a null or empty list gives 0 and
        // status Empty, but the code stays 200 and the list is copied as is, null included.
        int resultSize = from.getResults() != null && from.getResults().size() > 0 ? 1 : 0;
        String status = resultSize != 0 ? "Success" : "Empty";
        Resource<MovieModel> resultData = new Resource<>(200, status, null);
        resultData.setResults(from.getResults());
        resultData.setHasNextPage(from.getHasNextPage());
        resultData.setNextPage(from.getNextPage());
        ArrayList<MovieModel> results = from.getResults();
        AppLogger.log("DCM","==========>MovieMapper it size="+(results != null ? Integer.valueOf(results.size()) : null)+"===>nextPage="+resultData.getNextPage());
        Observable<Resource<MovieModel>> resultObservable =
                Observable.just(resultData);



        return resultObservable;
    }
}
