/*
 * Produces a VelmerenAuthRepo from two dependencies, the REST auth service and the general error
 * resolver, which it pulls from providers and passes to NetworkModule. The static create method
 * and the constructor are interchangeable: both only store the module and the providers and do no
 * work until get().
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.networking.VelmerenAuthRepo;
import com.velmeren.shared.app.networking.VelmerenRestAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VelmerenAuthRepo by delegating to NetworkModule. It keeps no instance, so every get()
 * builds a new one through the module.
 */
public final class NetworkModule_ProvidesVelmerenAuthRepoFactory
    implements Factory<VelmerenAuthRepo> {
  private final NetworkModule module;

  private final Provider<VelmerenRestAuthService> velmerenRestAuthServiceProvider;

  private final Provider<GeneralErrorsResolution> errorResolutionProvider;

  public NetworkModule_ProvidesVelmerenAuthRepoFactory(NetworkModule module,
      Provider<VelmerenRestAuthService> velmerenRestAuthServiceProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    this.module = module;
    this.velmerenRestAuthServiceProvider = velmerenRestAuthServiceProvider;
    this.errorResolutionProvider = errorResolutionProvider;
  }

  @Override
  public VelmerenAuthRepo get() {
    // The auth service provider is asked before the error resolver provider, following Java's
    // left-to-right argument order.
    return providesVelmerenAuthRepo(module, velmerenRestAuthServiceProvider.get(), errorResolutionProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenAuthRepoFactory create(NetworkModule module,
      Provider<VelmerenRestAuthService> velmerenRestAuthServiceProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    return new NetworkModule_ProvidesVelmerenAuthRepoFactory(module, velmerenRestAuthServiceProvider, errorResolutionProvider);
  }

  /**
   * Lets a caller supply the service and the resolver directly and still get the same null check
   * that get() applies.
   */
  public static VelmerenAuthRepo providesVelmerenAuthRepo(NetworkModule instance,
      VelmerenRestAuthService velmerenRestAuthService, GeneralErrorsResolution errorResolution) {
    // A null repo from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesVelmerenAuthRepo(velmerenRestAuthService, errorResolution), "Cannot return null from a non-@Nullable @Provides method");
  }
}
