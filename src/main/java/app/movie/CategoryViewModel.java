/*
 * Paged view model for categories: its remote fetch always requests the whole category list, then
 * maps it through CategoryResultMapper.
 */
package app.movie;

import com.core.base.model.Resource;
import com.weldetra.data.model.CategoryModel;
import com.core.data.repo.ApiRepository;

import app.data.repo.PageUseCase;

import javax.inject.Inject;

import io.reactivex.Observable;

public final class CategoryViewModel extends BasePageViewModel<CategoryModel> {
    @Inject
    public CategoryViewModel(PageUseCase<CategoryModel> pageModelUseCase) {
        super(pageModelUseCase);
    }


    @Override
    public Observable<Resource<CategoryModel>> fetchPage(ApiRepository apiRepository,
                                                         MovieInput input) {
        // The page input is not read, so page 2 and later repeat the same request.
        return apiRepository.getCategories().flatMap(CategoryResultMapper.INSTANCE);
    }
}
