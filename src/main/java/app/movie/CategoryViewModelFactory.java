/*
 * Dagger factory that builds a new CategoryViewModel on each get() from a PageUseCase drawn from
 * its provider; newInstance builds directly from a use case and create wraps a provider.
 */
package app.movie;

import com.weldetra.data.model.CategoryModel;

import app.data.repo.PageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CategoryViewModelFactory implements Factory<CategoryViewModel> {
  public final Provider<PageUseCase<CategoryModel>> pageUseCaseProvider;

  public CategoryViewModelFactory(Provider<PageUseCase<CategoryModel>> pageUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
  }

  @Override
  public CategoryViewModel get() {
    // The provider is queried anew on each call, so each view model gets whatever use case the
    // provider hands out then.
    return newInstance(pageUseCaseProvider.get());
  }

  public static CategoryViewModel newInstance(
      PageUseCase<CategoryModel> pageModelUseCase) {
    return new CategoryViewModel(pageModelUseCase);
  }

  public static CategoryViewModelFactory create(
      Provider<PageUseCase<CategoryModel>> pageUseCaseProvider) {
    return new CategoryViewModelFactory(pageUseCaseProvider);
  }
}
