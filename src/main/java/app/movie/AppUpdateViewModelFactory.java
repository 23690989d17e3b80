/*
 * Dagger factory that builds an AppUpdateViewModel from two providers. create only stores the
 * providers; each get call asks both for an instance and passes them to newInstance, which calls
 * the injected constructor directly.
 */
package app.movie;

import app.data.repo.AppUpdateUseCase;
import app.data.repo.ClearFavoritesTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateViewModelFactory implements Factory<AppUpdateViewModel> {
    public final Provider<AppUpdateUseCase> updateAppUseCaseProvider;
    public final Provider<ClearFavoritesTask> initCacheUseCaseProvider;

    public AppUpdateViewModelFactory(Provider<AppUpdateUseCase> updateAppUseCaseProvider
            ,Provider<ClearFavoritesTask> initCacheUseCaseProvider) {
        this.updateAppUseCaseProvider = updateAppUseCaseProvider;
        this.initCacheUseCaseProvider = initCacheUseCaseProvider;
    }

    @Override
    public AppUpdateViewModel get() {
        // Both providers are queried on every get, so whether use case instances are shared across
        // view models depends on how the providers are scoped.
        return newInstance(updateAppUseCaseProvider.get(),initCacheUseCaseProvider.get());
    }

    public static AppUpdateViewModelFactory create(
            Provider<AppUpdateUseCase> updateAppUseCaseProvider
            ,Provider<ClearFavoritesTask> initCacheUseCaseProvider
    ) {
        return new AppUpdateViewModelFactory(updateAppUseCaseProvider,initCacheUseCaseProvider);
    }

    /** Proxies to {@link AppUpdateViewModel#AppUpdateViewModel( AppUpdateUseCase,ClearFavoritesTask)} */
    public static AppUpdateViewModel newInstance(AppUpdateUseCase updateAppUseCase,ClearFavoritesTask initCacheUseCase) {
        return new AppUpdateViewModel(updateAppUseCase,initCacheUseCase);
    }
}
