/*
 * Supplies NmdsRepoMutationsRepo instances by passing three resolved dependencies to
 * NetworkModule.nmdsRepoMutationsRepo. The constructor or create() stores the module and the three
 * providers. Each get() then asks every provider for a value and hands them, with the module, to
 * the static helper, which calls the module and rejects a null result. Nothing is cached here, so
 * each get() runs the module method again.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_NmdsRepoMutationsRepoFactory implements Factory<NmdsRepoMutationsRepo> {
  private final NetworkModule module;

  private final Provider<GeneralErrorsResolution> errorResProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<GqlHelper> gqlHelperProvider;

  public NetworkModule_NmdsRepoMutationsRepoFactory(NetworkModule module,
      Provider<GeneralErrorsResolution> errorResProvider, Provider<RxBus> rxBusProvider,
      Provider<GqlHelper> gqlHelperProvider) {
    this.module = module;
    this.errorResProvider = errorResProvider;
    this.rxBusProvider = rxBusProvider;
    this.gqlHelperProvider = gqlHelperProvider;
  }

  @Override
  public NmdsRepoMutationsRepo get() {
    // The providers are resolved left to right (error resolution, bus, GQL helper) on every call,
    // so a provider that builds new objects yields a fresh one each time.
    return nmdsRepoMutationsRepo(module, errorResProvider.get(), rxBusProvider.get(), gqlHelperProvider.get());
  }

  public static NetworkModule_NmdsRepoMutationsRepoFactory create(NetworkModule module,
      Provider<GeneralErrorsResolution> errorResProvider, Provider<RxBus> rxBusProvider,
      Provider<GqlHelper> gqlHelperProvider) {
    return new NetworkModule_NmdsRepoMutationsRepoFactory(module, errorResProvider, rxBusProvider, gqlHelperProvider);
  }

  public static NmdsRepoMutationsRepo nmdsRepoMutationsRepo(NetworkModule instance,
      GeneralErrorsResolution errorRes, RxBus rxBus, GqlHelper gqlHelper) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never get a null repo.
    return Preconditions.checkNotNull(instance.nmdsRepoMutationsRepo(errorRes, rxBus, gqlHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
