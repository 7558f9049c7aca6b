/*
 * Supplies the horoscope Retrofit by calling NetworkModule.provideVelmerenHoroscopeRetrofit, which
 * takes no arguments, on each get().
 */
package com.velmeren.shared.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideVelmerenHoroscopeRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideVelmerenHoroscopeRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideVelmerenHoroscopeRetrofit(module);
  }

  public static NetworkModule_ProvideVelmerenHoroscopeRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvideVelmerenHoroscopeRetrofitFactory(module);
  }

  public static Retrofit provideVelmerenHoroscopeRetrofit(NetworkModule instance) {
    // A null return from the module throws NullPointerException here rather than reaching
    // injection sites.
    return Preconditions.checkNotNull(instance.provideVelmerenHoroscopeRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
