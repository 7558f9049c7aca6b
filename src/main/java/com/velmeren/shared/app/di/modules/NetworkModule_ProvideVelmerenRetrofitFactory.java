/*
 * Supplies the main Velmeren Retrofit by passing a resolved ClearableCookieJar to
 * NetworkModule.provideVelmerenRetrofit. Each get() resolves the jar, calls the module and checks
 * that the result is not null.
 */
package com.velmeren.shared.app.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideVelmerenRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  public NetworkModule_ProvideVelmerenRetrofitFactory(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public Retrofit get() {
    // No instance is kept here, so two get() calls give two module calls and possibly two Retrofit
    // objects.
    return provideVelmerenRetrofit(module, cookieJarProvider.get());
  }

  public static NetworkModule_ProvideVelmerenRetrofitFactory create(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideVelmerenRetrofitFactory(module, cookieJarProvider);
  }

  public static Retrofit provideVelmerenRetrofit(NetworkModule instance, ClearableCookieJar cookieJar) {
    return Preconditions.checkNotNull(instance.provideVelmerenRetrofit(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
