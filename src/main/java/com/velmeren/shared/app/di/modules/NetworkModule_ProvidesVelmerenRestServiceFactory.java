/*
 * Turns Retrofit into a VelmerenRestService through NetworkModule and rejects a null result. The
 * same step is also offered as a static method for callers that already hold Retrofit.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies VelmerenRestService from Retrofit. Nothing is cached, so each get() resolves Retrofit and
 * calls the module again.
 */
public final class NetworkModule_ProvidesVelmerenRestServiceFactory
    implements Factory<VelmerenRestService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesVelmerenRestServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VelmerenRestService get() {
    return providesVelmerenRestService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenRestServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // Same as calling the constructor, and nothing is resolved until get().
    return new NetworkModule_ProvidesVelmerenRestServiceFactory(module, retrofitProvider);
  }

  public static VelmerenRestService providesVelmerenRestService(NetworkModule instance,
      Retrofit retrofit) {
    // checkNotNull returns the service as it is, or throws a NullPointerException with this
    // message when the module gives null.
    return Preconditions.checkNotNull(instance.providesVelmerenRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
