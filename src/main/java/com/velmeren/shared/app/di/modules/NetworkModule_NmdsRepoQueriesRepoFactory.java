/*
 * Supplies NmdsRepoQueriesRepo instances by resolving an error-resolution object and an RxBus and
 * passing them to NetworkModule.nmdsRepoQueriesRepo. The wiring matches the mutations factory,
 * except that no GqlHelper is taken. Each get() resolves both providers and calls the module
 * again, with no caching.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_NmdsRepoQueriesRepoFactory implements Factory<NmdsRepoQueriesRepo> {
  private final NetworkModule module;

  private final Provider<GeneralErrorsResolution> errorResProvider;

  private final Provider<RxBus> rxBusProvider;

  public NetworkModule_NmdsRepoQueriesRepoFactory(NetworkModule module,
      Provider<GeneralErrorsResolution> errorResProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.errorResProvider = errorResProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public NmdsRepoQueriesRepo get() {
    // The error resolution is fetched before the bus, and both are fetched again on every get().
    return nmdsRepoQueriesRepo(module, errorResProvider.get(), rxBusProvider.get());
  }

  public static NetworkModule_NmdsRepoQueriesRepoFactory create(NetworkModule module,
      Provider<GeneralErrorsResolution> errorResProvider, Provider<RxBus> rxBusProvider) {
    return new NetworkModule_NmdsRepoQueriesRepoFactory(module, errorResProvider, rxBusProvider);
  }

  public static NmdsRepoQueriesRepo nmdsRepoQueriesRepo(NetworkModule instance,
      GeneralErrorsResolution errorRes, RxBus rxBus) {
    // If the module method returns null, this throws NullPointerException with the given message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.nmdsRepoQueriesRepo(errorRes, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
