package app.di;

import android.app.Application;
import android.content.Context;

import com.allara.foodbasics.FoodBasicsApplication;

import java.util.Collections;
import java.util.Set;

import app.analytics.AnalyticsManager;
import app.calsato.CalsaToManager;
import app.calsato.CalsaToNotifier;
import app.network.FenrolorService;
import app.network.NetworkApi;
import config.ApiConfig;
import prefs.SharedPrefs;
import vf.a0;

/**
 * Application-wide component; each provider is wrapped once at construction, so get always returns
 * the same instance.
 */
public final class SingletonComponent extends SingletonComponentBase {
  public final SingletonComponent singletonComponent = this;
  public final vc.a_2 applicationContextModule;
  public wd.a_2<Context> contextProvider;
  public wd.a_2<AnalyticsManager> analyticsManagerProvider;
  public wd.a_2<NetworkApi> networkApiProvider;
  public wd.a_2<CalsaToManager> calsaToManagerProvider;
  public wd.a_2<SharedPrefs> sharedPrefsProvider;
  public wd.a_2<CalsaToNotifier> calsaToNotifierProvider;
  public wd.a_2<FenrolorService> fenrolorServiceProvider;

  public SingletonComponent(vc.a_2 applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
    // Provider ids must match the cases in SwitchingProvider.get; the order of assignment here
    // does not matter, because get resolves dependencies only when called.
    contextProvider = yc.a_2.a(new SwitchingProvider<>(this, 1));
    analyticsManagerProvider = yc.a_2.a(new SwitchingProvider<>(this, 2));
    networkApiProvider = yc.a_2.a(new SwitchingProvider<>(this, 3));
    calsaToManagerProvider = yc.a_2.a(new SwitchingProvider<>(this, 0));
    sharedPrefsProvider = yc.a_2.a(new SwitchingProvider<>(this, 4));
    calsaToNotifierProvider = yc.a_2.a(new SwitchingProvider<>(this, 5));
    fenrolorServiceProvider = yc.a_2.a(new SwitchingProvider<>(this, 6));
  }

  @Override
  public final ViewModelComponentBuilder a() {
    return new ViewModelComponentBuilder(singletonComponent);
  }

  @Override
  public final void injectApplication(FoodBasicsApplication application) {
    application.calsaToManager = calsaToManagerProvider.get();
    application.sharedPrefs = sharedPrefsProvider.get();
  }

  @Override
  public final Set<Boolean> c() {
    return Collections.emptySet();
  }

  @Override
  public final ServiceComponentBuilder d() {
    return new ServiceComponentBuilder(singletonComponent);
  }

  // Creates the singleton binding selected by id.
  public static final class SwitchingProvider<T> implements wd.a_2<T> {
    public final SingletonComponent singletonComponent;
    public final int id;

    public SwitchingProvider(SingletonComponent singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @Override
    public final T get() {
      // Dependencies come from other providers, so case 0 builds context, analytics and network
      // first, and case 5 needs case 0.
      switch (id) {
        case 0:
          {
            Application application = y7.r.g(singletonComponent.applicationContextModule.a);
            if (application == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            Context context = singletonComponent.contextProvider.get();
            AnalyticsManager analyticsManager = singletonComponent.analyticsManagerProvider.get();
            NetworkApi networkApi = singletonComponent.networkApiProvider.get();
            return (T) new CalsaToManager(application, context, analyticsManager, networkApi);
          }
        case 1:
          {
            Application application = y7.r.g(singletonComponent.applicationContextModule.a);
            if (application == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return (T) application;
          }
        case 2:
          {
            Context context = singletonComponent.contextProvider.get();
            // Fails fast on a null context before it is cached in the static instance.
            je.j_2.f(context, "context");
            // Kept in a static field, so later components reuse the first instance and the first
            // context.
            if (AnalyticsManager.instance == null) {
              AnalyticsManager.instance = new AnalyticsManager(context);
            }
            AnalyticsManager analyticsManager = AnalyticsManager.instance;
            je.j_2.c(analyticsManager);
            return (T) analyticsManager;
          }
        case 3:
          {
            kf.b_2 loggingInterceptor = new kf.b_2(0);
            // Sets the logging interceptor's level before it is added to the client.
            loggingInterceptor.c = 1;
            xe.w_2.a_2 clientBuilder = new xe.w_2.a_2();
            clientBuilder.c.add(loggingInterceptor);
            xe.w_2 client = new xe.w_2(clientBuilder);
            a0.b_2 retrofitBuilder = new a0.b_2();
            // The base URL must be set before build, or building fails.
            retrofitBuilder.b(ApiConfig.getBaseUrl());
            retrofitBuilder.b = client;
            wf.g callAdapterFactory = new wf.g();
            retrofitBuilder.e.add(callAdapterFactory);
            lb.i_2 gson = new lb.i_2();
            retrofitBuilder.a(new xf.a_2(gson));
            NetworkApi networkApi = retrofitBuilder.c().b(NetworkApi.class);
            if (networkApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            }
            return (T) networkApi;
          }
        case 4:
          return (T) new SharedPrefs();
        case 5:
          {
            CalsaToManager calsaToManager = singletonComponent.calsaToManagerProvider.get();
            return (T) new CalsaToNotifier(calsaToManager);
          }
        case 6:
          {
            Context context = singletonComponent.contextProvider.get();
            return (T) new FenrolorService(context);
          }
        // Any id outside 0 to 6 is a wiring error and throws.
        default:
          {
            int providerId = id;
            throw new AssertionError(providerId);
          }
      }
    }
  }
}
