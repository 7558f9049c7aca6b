/*
 * Supplies the IVelmerenApiRepo binding. It stores the module and five providers, and on each
 * get() resolves them in declaration order and passes them to
 * NetworkModule.providesVelmerenApiRepoWithInterface through the static helper. The helper throws
 * on a null result. No result is kept, so each get() builds anew through the module, independently
 * of the VelmerenApiRepo factory.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.networking.VelmerenAttachmentRestServiceRX2;
import com.velmeren.shared.app.networking.VelmerenAuthRepo;
import com.velmeren.shared.app.networking.VelmerenRestService;
import com.velmeren.shared.app.networking.VelmerenRestServiceRX2;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the IVelmerenApiRepo interface binding. It takes the same five dependencies as
 * the VelmerenApiRepo factory but goes through a separate module method. Nothing here makes the two
 * bindings return the same object.
 */
public final class NetworkModule_ProvidesVelmerenApiRepoWithInterfaceFactory implements Factory<IVelmerenApiRepo> {
  /**
   * The module whose providesVelmerenApiRepoWithInterface method creates the returned object on
   * each call.
   */
  private final NetworkModule module;

  private final Provider<VelmerenRestService> networkServiceProvider;

  private final Provider<VelmerenRestServiceRX2> networkServiceRX2Provider;

  /**
   * Yields the attachment Rx2 service that is passed in the module's chatNetworkServiceRX2
   * position.
   */
  private final Provider<VelmerenAttachmentRestServiceRX2> chatNetworkServiceRX2Provider;

  private final Provider<VelmerenAuthRepo> velmerenAuthRepoProvider;

  /**
   * A provider of IContextProvider; each get() resolves it before the module is called.
   */
  private final Provider<IContextProvider> contextProvider;

  public NetworkModule_ProvidesVelmerenApiRepoWithInterfaceFactory(NetworkModule module,
      Provider<VelmerenRestService> networkServiceProvider,
      Provider<VelmerenRestServiceRX2> networkServiceRX2Provider,
      Provider<VelmerenAttachmentRestServiceRX2> chatNetworkServiceRX2Provider,
      Provider<VelmerenAuthRepo> velmerenAuthRepoProvider,
      Provider<IContextProvider> contextProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
    this.networkServiceRX2Provider = networkServiceRX2Provider;
    this.chatNetworkServiceRX2Provider = chatNetworkServiceRX2Provider;
    this.velmerenAuthRepoProvider = velmerenAuthRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IVelmerenApiRepo get() {
    // Each call fetches all five dependencies again in left-to-right order before the module runs,
    // so none of them is reused between calls by this class.
    return providesVelmerenApiRepoWithInterface(module, networkServiceProvider.get(), networkServiceRX2Provider.get(), chatNetworkServiceRX2Provider.get(), velmerenAuthRepoProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenApiRepoWithInterfaceFactory create(
      NetworkModule module, Provider<VelmerenRestService> networkServiceProvider,
      Provider<VelmerenRestServiceRX2> networkServiceRX2Provider,
      Provider<VelmerenAttachmentRestServiceRX2> chatNetworkServiceRX2Provider,
      Provider<VelmerenAuthRepo> velmerenAuthRepoProvider,
      Provider<IContextProvider> contextProvider) {
    return new NetworkModule_ProvidesVelmerenApiRepoWithInterfaceFactory(module, networkServiceProvider, networkServiceRX2Provider, chatNetworkServiceRX2Provider, velmerenAuthRepoProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the five dependencies reach the module without providers.
   * Arguments must keep this order to line up with the module's parameters.
   */
  public static IVelmerenApiRepo providesVelmerenApiRepoWithInterface(NetworkModule instance,
      VelmerenRestService networkService, VelmerenRestServiceRX2 networkServiceRX2,
      VelmerenAttachmentRestServiceRX2 chatNetworkServiceRX2, VelmerenAuthRepo velmerenAuthRepo,
      IContextProvider contextProvider) {
    // Preconditions.checkNotNull turns a null module result into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.providesVelmerenApiRepoWithInterface(networkService, networkServiceRX2, chatNetworkServiceRX2, velmerenAuthRepo, contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
