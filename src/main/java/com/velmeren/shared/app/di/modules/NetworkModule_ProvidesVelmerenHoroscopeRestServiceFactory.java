/*
 * Builds a VelmerenHoroscopeRestService from Retrofit. get() resolves Retrofit from its provider,
 * passes it to NetworkModule and returns the module's result after a null check.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenHoroscopeRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Turns the Retrofit instance into an VelmerenHoroscopeRestService through the module. Nothing is
 * kept between get() calls.
 */
public final class NetworkModule_ProvidesVelmerenHoroscopeRestServiceFactory
    implements Factory<VelmerenHoroscopeRestService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesVelmerenHoroscopeRestServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VelmerenHoroscopeRestService get() {
    // Retrofit is requested at this point and not in the constructor, so constructing the factory
    // does nothing beyond storing two references.
    return providesVelmerenHoroscopeRestService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenHoroscopeRestServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesVelmerenHoroscopeRestServiceFactory(module, retrofitProvider);
  }

  /**
   * Can be called directly with a ready Retrofit, with no Provider involved.
   */
  public static VelmerenHoroscopeRestService providesVelmerenHoroscopeRestService(NetworkModule instance,
      Retrofit retrofit) {
    // checkNotNull passes a non-null service through unchanged and throws a NullPointerException
    // with this message otherwise.
    return Preconditions.checkNotNull(instance.providesVelmerenHoroscopeRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
