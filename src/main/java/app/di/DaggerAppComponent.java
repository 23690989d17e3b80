/*
 * Wires the application's object graph. The factory creates the modules and passes the Context to
 * initialize, which links each application-level provider to the ones it reads: from preferences
 * and the token store, through the HTTP client, to the API services, the repositories and the
 * cache manager. Those providers are wrapped so that each object is built once per component, on
 * the first get(). Activity components made through the nested builder read these shared providers
 * to assemble their own repositories, use cases and view models, and then inject an activity's
 * fields.
 */
package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.pelnotix.flow.media.core.dialog.DialogManager;
import app.common.viewmodel.ViewModelFactory;
import app.data.repo.AppUpdateUseCase;
import app.data.repo.AppUpdateUseCaseFactory;
import app.data.repo.CachedListRepository;
import app.data.repo.CachedListRepository_Factory;
import app.data.repo.ClearFavoritesTask;
import app.data.repo.ClearFavoritesTask_Factory;
import app.data.repo.FavoriteRepository;
import app.data.repo.FavoriteRepository_Factory;
import app.data.repo.PageUseCase;
import app.data.repo.PageUseCaseFactory;
import app.movie.AppUpdateViewModel;
import app.movie.AppUpdateViewModelFactory;
import app.movie.CategoryViewModel;
import app.movie.CategoryViewModelFactory;
import app.movie.FavoriteMovieViewModel;
import app.movie.FavoriteMovieViewModelFactory;
import app.movie.FavoriteViewModel;
import app.movie.FavoriteViewModelFactory;
import app.movie.FeaturedViewModel;
import app.movie.FeaturedViewModelFactory;
import app.movie.ForYouViewModel;
import app.movie.ForYouViewModelFactory;
import app.movie.PremieresViewModel;
import app.movie.PremieresViewModelFactory;
import app.movie.RemoteMovieViewModel;
import app.movie.RemoteMovieViewModelFactory;
import app.ui.main.MainActivity_MembersInjector;
import app.ui.splash.SplashActivity_MembersInjector;

import com.pelnotix.flow.media.ui.main.MainActivity;
import com.pelnotix.flow.media.ui.splash.SplashActivity;
import com.google.common.collect.ImmutableMap;
import com.weldetra.data.model.CategoryModel;
import com.weldetra.data.model.MovieModel;
import com.weldetra.data.repository.ApiService;
import com.weldetra.data.repository.app.ApiAppService;

import lib.core.cache.CacheManager;
import core.cache.CacheProvider;
import core.cache.CacheStore;
import core.di.module.AppModule;
import core.di.module.AppModule_ProvideAppPreferencesFactory;
import core.di.module.AppModule_ProvideCacheManagerFactory;
import core.di.module.AppModule_ProvideCacheProviderFactory;
import core.di.module.AppModule_ProvideCacheStoreFactory;
import core.di.module.NetworkModule;
import core.di.module.NetworkModule_ProvideAdRepositoryFactory;
import core.di.module.NetworkModule_ProvideApiAppServiceFactory;
import core.di.module.NetworkModule_ProvideApiServiceFactory;
import core.di.module.NetworkModule_ProvideOkHttpClientFactory;
import core.di.module.NetworkModule_ProvideTokenStoreFactory;
import core.di.module.NetworkModule_ProvideUserRepositoryFactory;
import core.network.auth.TokenStore;
import core.prefs.AppPreferences;
import core.prefs.PreferenceManager;
import core.prefs.PreferenceManager_Factory;
import com.core.data.repo.ApiRepository;
import com.core.data.repo.update.AppUpdateRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Context passed to the factory, so get() returns that same instance to every provider
   * below that takes a context.
   */
  private Provider<Context> context;

  private Provider<AppPreferences> preferences;

  private Provider<PreferenceManager> preferenceManager;

  private Provider<TokenStore> tokenStore;

  /**
   * One client serves both API service providers, so both services go through the same client
   * built with the token store.
   */
  private Provider<OkHttpClient> okHttpClient;

  private Provider<ApiService> apiService;

  private Provider<ApiRepository> userRepository;

  private Provider<CacheStore> cacheStore;

  private Provider<CacheProvider> cacheProvider;

  /**
   * Single cache manager that every activity component's list, favorite and clear-favorites
   * providers read.
   */
  private Provider<CacheManager> appCacheProvider;

  private Provider<ApiAppService> apiAppService;

  private Provider<AppUpdateRepository> adRepository;

  /**
   * Only the nested Factory calls this; callers get an instance through factory().create(context).
   */
  private DaggerAppComponent(AppModule appModule, NetworkModule networkModule, Context contextParam) {

    initialize(appModule, networkModule, contextParam);

  }

  public static AppComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public ApiRepository getUserRepository() {
    // Every call returns the same repository, because the provider is DoubleCheck-wrapped.
    return userRepository.get();
  }

  /**
   * Order matters here. Each provider is given the fields assigned above it, so moving a line
   * above one it reads would pass null into that factory.
   */
  private void initialize(final AppModule appModule, final NetworkModule networkModule, final Context contextParam) {
    this.context = InstanceFactory.create(contextParam);
    // DoubleCheck.provider makes the first get() build the value and every later get() return it,
    // using locking so that concurrent first calls still build it only once.
    this.preferences = DoubleCheck.provider(AppModule_ProvideAppPreferencesFactory.create(appModule, this.context));
    this.preferenceManager = DoubleCheck.provider(PreferenceManager_Factory.create(this.preferences));
    this.tokenStore = DoubleCheck.provider(NetworkModule_ProvideTokenStoreFactory.create(networkModule));
    // The client reads both the Context and the token store, so those two fields must already be
    // set.
    this.okHttpClient = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, this.context, this.tokenStore));
    this.apiService = DoubleCheck.provider(NetworkModule_ProvideApiServiceFactory.create(networkModule, this.okHttpClient));
    // The API repository reads apiService, so the chain is token store, then client, then service,
    // then repository.
    this.userRepository = DoubleCheck.provider(NetworkModule_ProvideUserRepositoryFactory.create(networkModule, this.apiService));
    this.cacheStore = DoubleCheck.provider(AppModule_ProvideCacheStoreFactory.create(appModule, this.context));
    this.cacheProvider = DoubleCheck.provider(AppModule_ProvideCacheProviderFactory.create(appModule, this.cacheStore));
    // The cache chain runs store, then provider, then manager, and each step reads the one above
    // it.
    this.appCacheProvider = DoubleCheck.provider(AppModule_ProvideCacheManagerFactory.create(appModule, this.cacheProvider));
    this.apiAppService = DoubleCheck.provider(NetworkModule_ProvideApiAppServiceFactory.create(networkModule, this.okHttpClient));
    // Comes last because it needs apiAppService, which in turn needs okHttpClient.
    this.adRepository = DoubleCheck.provider(NetworkModule_ProvideAdRepositoryFactory.create(networkModule, this.apiAppService));
  }

  @Override
  public PreferenceManager getPreferences() {
    return preferenceManager.get();
  }

  @Override
  public ActivityComponent.Builder newActivityComponentBuilder() {
    // Returns a fresh builder on each call, so each activity gets its own component and its own
    // activity-level providers.
    return new Builder();
  }

  private final class Builder implements ActivityComponent.Builder {
    /**
     * Stays null until activity() is called; build() refuses to continue without it.
     */
    private AppCompatActivity activity;

    private Builder() {
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      // A null activity throws NullPointerException here, rather than failing later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException if activity() was never called on this builder.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      return new ActivityComponentImpl(activity);
    }
  }

  private static final class Factory implements AppComponent.Factory {
    private Factory() {
    }

    @Override
    public AppComponent create(Context context) {
      // A null Context fails fast with NullPointerException, before any module is created.
      Preconditions.checkNotNull(context);
      // Each component gets fresh module instances, and their provider methods are reached only
      // through the factories wired in initialize.
      return new DaggerAppComponent(new AppModule(), new NetworkModule(), context);
    }
  }

  /**
   * Activity-level graph. It reads the outer component's shared providers and builds its own
   * providers, none of which are DoubleCheck-wrapped here, so nothing in this class caches the
   * repositories, use cases or view models they produce.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<CachedListRepository<CategoryModel>> categoryListRepository;

    private Provider<PageUseCase<CategoryModel>> categoryPageUseCase;

    private Provider<CategoryViewModel> categoryViewModel;

    private Provider<AppUpdateUseCase> appUpdateUseCase;

    private Provider<ClearFavoritesTask> configRepository;

    private Provider<AppUpdateViewModel> appUpdateViewModel;

    /**
     * Kept separate from categoryListRepository even though both are created from the same cache
     * manager; the two differ only in item type.
     */
    private Provider<CachedListRepository<MovieModel>> movieListRepository;

    private Provider<PageUseCase<MovieModel>> moviePageUseCase;

    private Provider<FavoriteRepository> favoriteRepository;

    private Provider<RemoteMovieViewModel> remoteMovieViewModel;

    private Provider<PremieresViewModel> premieresViewModel;

    private Provider<FeaturedViewModel> featuredViewModel;

    private Provider<ForYouViewModel> forYouViewModel;

    private Provider<FavoriteViewModel> favoriteViewModel;

    private Provider<FavoriteMovieViewModel> favoriteMovieViewModel;

    /**
     * Host activity given to the builder; every DialogManager this component creates is built
     * around it.
     */
    private final AppCompatActivity activity;

    private ActivityComponentImpl(AppCompatActivity activity) {
      this.activity = activity;
      initialize(activity);
    }

    private DialogManager dialogManager() {
      // Not cached: each injection below gets its own DialogManager tied to this activity.
      return new DialogManager(activity);
    }

    private void initialize(final AppCompatActivity activityParam) {
      // The category and movie chains follow the same pattern: a cached list repository over the
      // shared cache manager, then a page use case that combines it with the shared API
      // repository.
      this.categoryListRepository = CachedListRepository_Factory.create(DaggerAppComponent.this.appCacheProvider);
      this.categoryPageUseCase = PageUseCaseFactory.create(DaggerAppComponent.this.userRepository, this.categoryListRepository);
      this.categoryViewModel = CategoryViewModelFactory.create(this.categoryPageUseCase);
      // The app-update chain reads the outer component's adRepository provider, which is built on
      // the app API service.
      this.appUpdateUseCase = AppUpdateUseCaseFactory.create(DaggerAppComponent.this.adRepository);
      this.configRepository = ClearFavoritesTask_Factory.create(DaggerAppComponent.this.appCacheProvider);
      this.appUpdateViewModel = AppUpdateViewModelFactory.create(this.appUpdateUseCase, this.configRepository);
      this.movieListRepository = CachedListRepository_Factory.create(DaggerAppComponent.this.appCacheProvider);
      // All five movie view model providers below read this provider together with
      // favoriteRepository.
      this.moviePageUseCase = PageUseCaseFactory.create(DaggerAppComponent.this.userRepository, this.movieListRepository);
      this.favoriteRepository = FavoriteRepository_Factory.create(DaggerAppComponent.this.appCacheProvider);
      this.remoteMovieViewModel = RemoteMovieViewModelFactory.create(this.moviePageUseCase, this.favoriteRepository);
      this.premieresViewModel = PremieresViewModelFactory.create(this.moviePageUseCase, this.favoriteRepository);
      this.featuredViewModel = FeaturedViewModelFactory.create(this.moviePageUseCase, this.favoriteRepository);
      this.forYouViewModel = ForYouViewModelFactory.create(this.moviePageUseCase, this.favoriteRepository);
      this.favoriteViewModel = FavoriteViewModelFactory.create(this.moviePageUseCase, this.favoriteRepository);
      // This view model needs only the favorite repository, not a page use case.
      this.favoriteMovieViewModel = FavoriteMovieViewModelFactory.create(this.favoriteRepository);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    private MainActivity injectMainActivity(MainActivity mainActivity) {
      // Gives the activity this component along with the objects injected below.
      MainActivity_MembersInjector.injectMainComponent(mainActivity, this);
      // A new ViewModelFactory, backed by a freshly built map, is made for each injected activity.
      MainActivity_MembersInjector.injectViewModelFactory(mainActivity, appViewModelFactory());
      // The cache manager comes from the outer DoubleCheck provider, so every activity receives
      // the same instance.
      MainActivity_MembersInjector.injectCacheManager(mainActivity, DaggerAppComponent.this.appCacheProvider.get());
      MainActivity_MembersInjector.injectDialogManager(mainActivity, dialogManager());
      return mainActivity;
    }

    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      SplashActivity_MembersInjector.injectActivityComponent(splashActivity, this);
      SplashActivity_MembersInjector.injectDialogManager(splashActivity, dialogManager());
      // The preference manager passed here is the single instance held by the outer component.
      SplashActivity_MembersInjector.injectConfigManager(splashActivity, DaggerAppComponent.this.preferenceManager.get());
      SplashActivity_MembersInjector.injectViewModelFactory(splashActivity, appViewModelFactory());
      return splashActivity;
    }

    /**
     * Maps each view model class to its provider so that ViewModelFactory can look up the provider
     * for a requested class. The map is rebuilt on every call.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The expected size of 8 matches the eight put calls below. Guava's build() throws
      // IllegalArgumentException if the same class key is put twice.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(8);
      builder.put(CategoryViewModel.class, categoryViewModel);
      builder.put(AppUpdateViewModel.class, appUpdateViewModel);
      builder.put(RemoteMovieViewModel.class, remoteMovieViewModel);
      builder.put(PremieresViewModel.class, premieresViewModel);
      builder.put(FeaturedViewModel.class, featuredViewModel);
      builder.put(ForYouViewModel.class, forYouViewModel);
      builder.put(FavoriteViewModel.class, favoriteViewModel);
      builder.put(FavoriteMovieViewModel.class, favoriteMovieViewModel);
      return builder.build();
    }

    private ViewModelFactory appViewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }
}
