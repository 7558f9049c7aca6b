/*
 * Builds a VelmerenApiRepo from resolved dependencies. The constructor or create() stores the
 * module and five providers. Each get() resolves the REST service, its Rx2 form, the attachment
 * Rx2 service, the auth repo and the context provider in that order, then passes them to the
 * static helper. The helper calls NetworkModule.providesVelmerenApiRepo and rejects a null result.
 * No result is cached, so each get() calls the module again.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenAttachmentRestServiceRX2;
import com.velmeren.shared.app.networking.VelmerenAuthRepo;
import com.velmeren.shared.app.networking.VelmerenRestService;
import com.velmeren.shared.app.networking.VelmerenRestServiceRX2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for VelmerenApiRepo. It is built from the REST service, its Rx2 counterpart, the
 * attachment Rx2 service, the auth repo and a context provider.
 */
public final class NetworkModule_ProvidesVelmerenApiRepoFactory implements Factory<VelmerenApiRepo> {
  /**
   * The module whose providesVelmerenApiRepo method does the actual construction; it is called on
   * every get().
   */
  private final NetworkModule module;

  private final Provider<VelmerenRestService> networkServiceProvider;

  private final Provider<VelmerenRestServiceRX2> networkServiceRX2Provider;

  /**
   * Resolves the attachment Rx2 service that the module receives as its chatNetworkServiceRX2
   * argument.
   */
  private final Provider<VelmerenAttachmentRestServiceRX2> chatNetworkServiceRX2Provider;

  private final Provider<VelmerenAuthRepo> velmerenAuthRepoProvider;

  /**
   * A provider of IContextProvider, not a context itself; get() resolves it into the
   * IContextProvider handed to the module.
   */
  private final Provider<IContextProvider> contextProvider;

  public NetworkModule_ProvidesVelmerenApiRepoFactory(NetworkModule module,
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
  public VelmerenApiRepo get() {
    // Arguments are evaluated left to right, so the providers are queried in the order listed. Any
    // of them that builds a new object does so on every call.
    return providesVelmerenApiRepo(module, networkServiceProvider.get(), networkServiceRX2Provider.get(), chatNetworkServiceRX2Provider.get(), velmerenAuthRepoProvider.get(), contextProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenApiRepoFactory create(NetworkModule module,
      Provider<VelmerenRestService> networkServiceProvider,
      Provider<VelmerenRestServiceRX2> networkServiceRX2Provider,
      Provider<VelmerenAttachmentRestServiceRX2> chatNetworkServiceRX2Provider,
      Provider<VelmerenAuthRepo> velmerenAuthRepoProvider,
      Provider<IContextProvider> contextProvider) {
    return new NetworkModule_ProvidesVelmerenApiRepoFactory(module, networkServiceProvider, networkServiceRX2Provider, chatNetworkServiceRX2Provider, velmerenAuthRepoProvider, contextProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers. The argument order must
   * match the module method's parameter order, because several of them differ only in type.
   */
  public static VelmerenApiRepo providesVelmerenApiRepo(NetworkModule instance,
      VelmerenRestService networkService, VelmerenRestServiceRX2 networkServiceRX2,
      VelmerenAttachmentRestServiceRX2 chatNetworkServiceRX2, VelmerenAuthRepo velmerenAuthRepo,
      IContextProvider contextProvider) {
    // A null repo from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providesVelmerenApiRepo(networkService, networkServiceRX2, chatNetworkServiceRX2, velmerenAuthRepo, contextProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
