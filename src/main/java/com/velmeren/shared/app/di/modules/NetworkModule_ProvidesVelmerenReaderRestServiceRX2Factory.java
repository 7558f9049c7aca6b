/*
 * Passes Retrofit to NetworkModule's providesVelmerenReaderRestServiceRX2 method and returns the
 * resulting VelmerenRestServiceRX2 once it is known to be non-null. Setup only stores the module
 * and the Retrofit provider.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenRestServiceRX2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies VelmerenRestServiceRX2, the same type that
 * NetworkModule_ProvidesVelmerenReaderApiRepoFactory takes as its second dependency. Each get()
 * builds a new one through the module.
 */
public final class NetworkModule_ProvidesVelmerenReaderRestServiceRX2Factory
    implements Factory<VelmerenRestServiceRX2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesVelmerenReaderRestServiceRX2Factory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VelmerenRestServiceRX2 get() {
    // Retrofit is looked up here on each call and is never stored in a field.
    return providesVelmerenReaderRestServiceRX2(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenReaderRestServiceRX2Factory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesVelmerenReaderRestServiceRX2Factory(module, retrofitProvider);
  }

  public static VelmerenRestServiceRX2 providesVelmerenReaderRestServiceRX2(NetworkModule instance,
      Retrofit retrofit) {
    // A null from the module ends in a NullPointerException with this message, not in a null
    // service.
    return Preconditions.checkNotNull(instance.providesVelmerenReaderRestServiceRX2(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
