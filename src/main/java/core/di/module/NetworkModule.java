/*
 * Builds the network stack for the movie and app APIs. provideOkHttpClient stores the base address
 * in a field and returns a client that checks connectivity before each request. The service
 * providers wrap that client in a Retrofit with Gson and RxJava 2 adapters, and the repositories
 * wrap the services. provideOkHttpClient must run on the same module before either service
 * provider, since retrofit reads the field it sets.
 */
package core.di.module;

import android.content.Context;

import com.core.data.repo.ApiRepository;
import com.core.data.repo.update.AppUpdateRepository;
import com.pelnotix.flow.media.R;
import com.weldetra.data.repository.ApiService;
import com.weldetra.data.repository.app.ApiAppService;

import java.io.IOException;

import app.util.AppUtils;
import core.network.auth.TokenStore;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The movie API client; its address is the api_base_url setting. */
public class NetworkModule {
    /** Read from the settings with the client, which every service is built on. */
    private String baseUrl;

    public TokenStore provideTokenStore() {
        return new TokenStore();
    }

    /** Requests fail at once while the device has no network. */
    public OkHttpClient provideOkHttpClient(Context context, TokenStore tokenStore) {
        baseUrl = context.getString(R.string.api_base_url);
        // The check runs on each request; without a network the IOException skips the call and
        // reaches the observable as an error.
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            if (!AppUtils.isNetworkAvailable(context)) {
                throw new IOException("No network");
            }
            return chain.proceed(chain.request());
        }).build();
    }

    private Retrofit retrofit(OkHttpClient client) {
        // A new Retrofit is built for each service.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public ApiService provideApiService(OkHttpClient client) {
        return retrofit(client).create(ApiService.class);
    }

    public ApiRepository provideUserRepository(ApiService apiService) {
        return new ApiRepository(apiService);
    }

    public ApiAppService provideApiAppService(OkHttpClient client) {
        return retrofit(client).create(ApiAppService.class);
    }

    public AppUpdateRepository provideAdRepository(ApiAppService apiAppService) {
        return new AppUpdateRepository(apiAppService);
    }
}
