/*
 * Application-wide container that holds one lazily created instance of each shared service. It
 * hands these to the application, the refresh service and lower components. Each provider field
 * wraps a SwitchingProvider whose id picks what to build, and DoubleCheck caches the first result.
 * The retained-component and service builders receive this object, so every value injected into a
 * field traces back to these providers.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.allara.foodbasics.FoodBasicsApplication;

import java.util.Collections;
import java.util.Set;

import app.calsato.CalsaToManager;
import app.calsato.DINotificationReceiver;
import app.network.FenrolorService;
import app.network.NetworkApi;
import config.ApiConfig;
import drabezo.AppPreferences;
import maintenance.MaintenanceService;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import prefs.SharedPrefs;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;

public final class SingletonComponent extends SingletonComponentBase {
  public final SingletonComponent singletonComponent = this;
  public final ApplicationContextModule applicationContextModule;
  public Provider<Context> contextProvider;
  public Provider<AppPreferences> appPreferencesProvider;
  public Provider<NetworkApi> networkApiProvider;
  public Provider<CalsaToManager> calsaToManagerProvider;
  public Provider<SharedPrefs> sharedPrefsProvider;
  public Provider<DINotificationReceiver> calsaToNotifierProvider;
  public Provider<FenrolorService> fenrolorServiceProvider;

  public SingletonComponent(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // Ids do not follow field order: id 0 is the manager, though it is assigned fourth. All fields
    // are set before any get can run, so the assignment order does not change which object a
    // provider reaches.
    contextProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    networkApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    calsaToManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
    sharedPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
    calsaToNotifierProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    fenrolorServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
  }

  /**
   * The returned builder's build makes a new ActivityRetainedComponent over this singleton.
   */
  @Override
  public final ViewModelComponentBuilder retainedComponentBuilder() {
    return new ViewModelComponentBuilder(singletonComponent);
  }

  /**
   * The application gets the cached manager. The MaintenanceService is new on each call and wraps
   * the cached SharedPrefs.
   */
  @Override
  public final void injectApplication(FoodBasicsApplication application) {
    application.calsaToService = calsaToManagerProvider.get();
    application.maintenanceService = new MaintenanceService(sharedPrefsProvider.get());
  }

  /**
   * Contributes no values to this set.
   */
  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(singletonComponent);
  }

  // Creates the singleton binding selected by id.
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponent singletonComponent;
    public final int id;

    public SwitchingProvider(SingletonComponent singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @Override
    public final T get() {
      // Dependencies come from other providers, so case 0 builds context, preferences and network
      // first, and case 5 needs case 0.
      switch (id) {
        // Resolves the Application straight from the module, then pulls the other three
        // dependencies through their cached providers. A null Application stops creation with
        // NullPointerException.
        case 0:
          {
            Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
            if (application == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            Context context = singletonComponent.contextProvider.get();
            AppPreferences appPreferences = singletonComponent.appPreferencesProvider.get();
            NetworkApi networkApi = singletonComponent.networkApiProvider.get();
            return (T) new CalsaToManager(application, context, appPreferences, networkApi);
          }
        // The Context binding is the Application object itself, never an activity.
        case 1:
          {
            Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
            if (application == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return (T) application;
          }
        // checkNotNullParameter throws on a null context. AppPreferences.instance is a static
        // field, so the first context seen creates it and any later component in the same process
        // reuses it.
        case 2:
          {
            Context context = singletonComponent.contextProvider.get();
            Intrinsics.checkNotNullParameter(context, "context");
            if (AppPreferences.instance == null) {
              AppPreferences.instance = new AppPreferences(context);
            }
            AppPreferences appPreferences = AppPreferences.instance;
            Intrinsics.checkNotNull(appPreferences);
            return (T) appPreferences;
          }
        // Builds a Retrofit client with BASIC OkHttp logging, RxJava 3 call adapters and Gson
        // conversion against ApiConfig's base URL. DoubleCheck keeps the resulting API object for
        // reuse.
        case 3:
          {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(loggingInterceptor);
            OkHttpClient client = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(ApiConfig.getBaseUrl());
            retrofitBuilder.client(client);
            RxJava3CallAdapterFactory callAdapterFactory = RxJava3CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            Gson gson = new Gson();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            NetworkApi networkApi = retrofitBuilder.build().create(NetworkApi.class);
            if (networkApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return (T) networkApi;
          }
        // Makes a new SharedPrefs on each get; there is one only because of the DoubleCheck
        // wrapper.
        case 4:
          return (T) new SharedPrefs();
        case 5:
          {
            CalsaToManager calsaToManager = singletonComponent.calsaToManagerProvider.get();
            return (T) new DINotificationReceiver(calsaToManager);
          }
        // FenrolorService is built from the cached application context.
        case 6:
          {
            Context context = singletonComponent.contextProvider.get();
            return (T) new FenrolorService(context);
          }
        // Reached only for an id outside 0 to 6, which the constructor never passes; the
        // AssertionError carries that id.
        default:
          {
            int providerId = id;
            throw new AssertionError(providerId);
          }
      }
    }
  }
}
