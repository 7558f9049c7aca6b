package com.velmeren.shared.app.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for the Rx2 Retrofit binding. It needs the same cookie jar as the plain Velmeren
 * Retrofit, but it is a separate module method and a separate binding.
 */
public final class NetworkModule_ProvideVelmerenRetrofitForRx2Factory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  public NetworkModule_ProvideVelmerenRetrofitForRx2Factory(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  /**
   * Each call fetches the cookie jar and calls the module method again.
   */
  @Override
  public Retrofit get() {
    return provideVelmerenRetrofitForRx2(module, cookieJarProvider.get());
  }

  public static NetworkModule_ProvideVelmerenRetrofitForRx2Factory create(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideVelmerenRetrofitForRx2Factory(module, cookieJarProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static Retrofit provideVelmerenRetrofitForRx2(NetworkModule instance,
      ClearableCookieJar cookieJar) {
    return Preconditions.checkNotNull(instance.provideVelmerenRetrofitForRx2(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
