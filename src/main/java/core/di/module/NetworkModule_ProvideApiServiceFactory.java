/*
 * Dagger factory for ApiService: each get takes an OkHttpClient from its provider and hands it to
 * NetworkModule.provideApiService, which wraps it in a new Retrofit and creates the movie API.
 * create wraps the constructor.
 */
package core.di.module;

import com.weldetra.data.repository.ApiService;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideApiServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiService get() {
        // Works only after provideOkHttpClient has set this module's baseUrl.
        return module.provideApiService(okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideApiServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideApiServiceFactory(module, okHttpClientProvider);
    }
}
