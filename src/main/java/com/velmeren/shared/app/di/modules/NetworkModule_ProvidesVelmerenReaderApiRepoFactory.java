/*
 * Obtains a VelmerenReaderApiRepo from NetworkModule by feeding it a VelmerenReaderRestService and
 * a VelmerenRestServiceRX2, both drawn from providers at get() time. The result goes through a
 * null check before it is returned.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.networking.VelmerenReaderRestService;
import com.velmeren.shared.app.networking.VelmerenRestServiceRX2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds VelmerenReaderApiRepo from two services: the reader rest service and the RX2 rest service.
 * No result is kept between get() calls.
 */
public final class NetworkModule_ProvidesVelmerenReaderApiRepoFactory
    implements Factory<VelmerenReaderApiRepo> {
  private final NetworkModule module;

  private final Provider<VelmerenReaderRestService> networkServiceProvider;

  private final Provider<VelmerenRestServiceRX2> networkServiceRX2Provider;

  public NetworkModule_ProvidesVelmerenReaderApiRepoFactory(NetworkModule module,
      Provider<VelmerenReaderRestService> networkServiceProvider,
      Provider<VelmerenRestServiceRX2> networkServiceRX2Provider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
    this.networkServiceRX2Provider = networkServiceRX2Provider;
  }

  @Override
  public VelmerenReaderApiRepo get() {
    // Arguments are evaluated left to right, so the reader service provider is called before the
    // RX2 provider. If the first one throws, the second is never asked.
    return providesVelmerenReaderApiRepo(module, networkServiceProvider.get(), networkServiceRX2Provider.get());
  }

  public static NetworkModule_ProvidesVelmerenReaderApiRepoFactory create(NetworkModule module,
      Provider<VelmerenReaderRestService> networkServiceProvider,
      Provider<VelmerenRestServiceRX2> networkServiceRX2Provider) {
    return new NetworkModule_ProvidesVelmerenReaderApiRepoFactory(module, networkServiceProvider, networkServiceRX2Provider);
  }

  /**
   * Accepts both services directly, so a caller holding them can skip the providers while keeping
   * the same null rule.
   */
  public static VelmerenReaderApiRepo providesVelmerenReaderApiRepo(NetworkModule instance,
      VelmerenReaderRestService networkService, VelmerenRestServiceRX2 networkServiceRX2) {
    // A non-null repo from the module is returned unchanged, while a null makes checkNotNull throw
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesVelmerenReaderApiRepo(networkService, networkServiceRX2), "Cannot return null from a non-@Nullable @Provides method");
  }
}
