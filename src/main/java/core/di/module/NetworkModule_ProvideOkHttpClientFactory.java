/*
 * Dagger factory for OkHttpClient: each get fetches a Context and a TokenStore and calls
 * NetworkModule.provideOkHttpClient, which returns a new client with the connectivity check.
 * create wraps the constructor.
 */
package core.di.module;

import android.content.Context;

import core.network.auth.TokenStore;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<TokenStore> tokenStoreProvider;

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<TokenStore> tokenStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    @Override
    public OkHttpClient get() {
        // Besides building the client, this call sets the module's baseUrl, which the service
        // factories of the same module need first.
        return module.provideOkHttpClient(contextProvider.get(), tokenStoreProvider.get());
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<TokenStore> tokenStoreProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(module, contextProvider, tokenStoreProvider);
    }
}
