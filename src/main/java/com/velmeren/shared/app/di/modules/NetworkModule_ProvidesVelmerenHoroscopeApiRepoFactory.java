/*
 * Obtains a VelmerenHoroscopeApiRepo by resolving the horoscope rest service from its provider,
 * passing it to NetworkModule and rejecting a null result. The constructor and create only store
 * the module and the provider.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenHoroscopeApiRepo;
import com.velmeren.shared.app.networking.VelmerenHoroscopeRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds VelmerenHoroscopeApiRepo from the horoscope rest service. No result is kept, so each get()
 * calls the module method again.
 */
public final class NetworkModule_ProvidesVelmerenHoroscopeApiRepoFactory
    implements Factory<VelmerenHoroscopeApiRepo> {
  private final NetworkModule module;

  private final Provider<VelmerenHoroscopeRestService> networkServiceProvider;

  public NetworkModule_ProvidesVelmerenHoroscopeApiRepoFactory(NetworkModule module,
      Provider<VelmerenHoroscopeRestService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public VelmerenHoroscopeApiRepo get() {
    // The service is fetched again on each call, so whether successive repos share one service
    // depends on how that provider is set up.
    return providesVelmerenHoroscopeApiRepo(module, networkServiceProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenHoroscopeApiRepoFactory create(NetworkModule module,
      Provider<VelmerenHoroscopeRestService> networkServiceProvider) {
    return new NetworkModule_ProvidesVelmerenHoroscopeApiRepoFactory(module, networkServiceProvider);
  }

  /**
   * Static entry point for callers that already hold a service.
   */
  public static VelmerenHoroscopeApiRepo providesVelmerenHoroscopeApiRepo(NetworkModule instance,
      VelmerenHoroscopeRestService networkService) {
    // A null repo from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesVelmerenHoroscopeApiRepo(networkService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
