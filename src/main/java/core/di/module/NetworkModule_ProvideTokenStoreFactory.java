/*
 * Dagger factory for TokenStore with no dependencies: each get calls
 * NetworkModule.provideTokenStore for a new, empty store. create wraps the constructor.
 */
package core.di.module;

import core.network.auth.TokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideTokenStoreFactory implements Factory<TokenStore> {
    private final NetworkModule module;

    public NetworkModule_ProvideTokenStoreFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public TokenStore get() {
        return module.provideTokenStore();
    }

    public static NetworkModule_ProvideTokenStoreFactory create(NetworkModule module) {
        return new NetworkModule_ProvideTokenStoreFactory(module);
    }
}
