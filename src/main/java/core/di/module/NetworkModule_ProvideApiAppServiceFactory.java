/*
 * Dagger factory for ApiAppService: each get takes an OkHttpClient from its provider and passes it
 * to NetworkModule.provideApiAppService, which builds a new Retrofit over that client and creates
 * the service. create wraps the constructor.
 */
package core.di.module;

import com.weldetra.data.repository.app.ApiAppService;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiAppServiceFactory implements Factory<ApiAppService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideApiAppServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiAppService get() {
        // The module's baseUrl must already be set by provideOkHttpClient, or the Retrofit build
        // fails on a null address.
        return module.provideApiAppService(okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideApiAppServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideApiAppServiceFactory(module, okHttpClientProvider);
    }
}
