/*
 * Hands a Retrofit instance to NetworkModule to obtain a VelmerenReaderRestService and returns it
 * after a null check. The constructor and create both just store the module and the Retrofit
 * provider.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenReaderRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies VelmerenReaderRestService from Retrofit through the module. Each get() resolves Retrofit
 * again and calls the module again.
 */
public final class NetworkModule_ProvidesVelmerenReaderRestServiceFactory
    implements Factory<VelmerenReaderRestService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesVelmerenReaderRestServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VelmerenReaderRestService get() {
    // Whatever Retrofit the provider gives on this call is the one the module receives.
    return providesVelmerenReaderRestService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenReaderRestServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesVelmerenReaderRestServiceFactory(module, retrofitProvider);
  }

  /**
   * Static form of the same step for a caller that already has Retrofit, and get() delegates here.
   */
  public static VelmerenReaderRestService providesVelmerenReaderRestService(NetworkModule instance,
      Retrofit retrofit) {
    // A null service from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesVelmerenReaderRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
