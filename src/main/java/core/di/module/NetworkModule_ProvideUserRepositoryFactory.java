/*
 * Dagger factory for ApiRepository, reached through provideUserRepository: each get takes an
 * ApiService from its provider and passes it to the module, which returns a new ApiRepository over
 * it. create wraps the constructor.
 */
package core.di.module;

import com.core.data.repo.ApiRepository;
import com.weldetra.data.repository.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserRepositoryFactory implements Factory<ApiRepository> {
    private final NetworkModule module;
    private final Provider<ApiService> apiServiceProvider;

    public NetworkModule_ProvideUserRepositoryFactory(NetworkModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ApiRepository get() {
        // The module caches nothing, so repeated calls give distinct repositories.
        return module.provideUserRepository(apiServiceProvider.get());
    }

    public static NetworkModule_ProvideUserRepositoryFactory create(NetworkModule module, Provider<ApiService> apiServiceProvider) {
        return new NetworkModule_ProvideUserRepositoryFactory(module, apiServiceProvider);
    }
}
