/*
 * Dagger factory for AppUpdateRepository: each get takes an ApiAppService from its provider and
 * passes it to NetworkModule.provideAdRepository, which returns a new repository over it. create
 * wraps the constructor.
 */
package core.di.module;

import com.core.data.repo.update.AppUpdateRepository;
import com.weldetra.data.repository.app.ApiAppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideAdRepositoryFactory implements Factory<AppUpdateRepository> {
    private final NetworkModule module;
    private final Provider<ApiAppService> apiAppServiceProvider;

    public NetworkModule_ProvideAdRepositoryFactory(NetworkModule module, Provider<ApiAppService> apiAppServiceProvider) {
        this.module = module;
        this.apiAppServiceProvider = apiAppServiceProvider;
    }

    @Override
    public AppUpdateRepository get() {
        // The module caches nothing, so each call yields a distinct repository.
        return module.provideAdRepository(apiAppServiceProvider.get());
    }

    public static NetworkModule_ProvideAdRepositoryFactory create(NetworkModule module, Provider<ApiAppService> apiAppServiceProvider) {
        return new NetworkModule_ProvideAdRepositoryFactory(module, apiAppServiceProvider);
    }
}
