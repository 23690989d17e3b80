/*
 * Stateless RxJava function that wraps a category list in a single-item Resource observable. A
 * non-empty list gets code 200 and "Success"; an empty one gets -1 and "Empty". The shared
 * INSTANCE serves as a flatMap argument.
 */
package app.movie;

import com.core.base.model.Resource;
import com.weldetra.data.model.CategoryModel;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class CategoryResultMapper<T, R> implements Function<ArrayList<CategoryModel>, Observable<Resource<CategoryModel>>> {
    public static final CategoryResultMapper INSTANCE = new CategoryResultMapper();

    public final Observable<Resource<CategoryModel>> apply(ArrayList<CategoryModel> it) {
        // Code -1 makes PageUseCase treat an empty list as a failure, so the list is not cached
        // and fallback may apply.
        int code = it.size() > 0 ? 200 : -1;
        String msg = it.size() > 0 ? "Success" : "Empty";
        Resource<CategoryModel> resultData = new Resource<>(code, msg, null);
        resultData.setData(it);
        Observable<Resource<CategoryModel>> observable = Observable.just(resultData);
        return observable;
    }
}
