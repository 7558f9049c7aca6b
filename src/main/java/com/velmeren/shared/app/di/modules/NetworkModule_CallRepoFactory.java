/*
 * Supplies CallAdvisorRepo through the Factory interface. The module and three dependency
 * Providers are stored at construction. Each get() resolves the Providers and passes the values to
 * the static callRepo, which delegates to NetworkModule.callRepo and rejects a null result.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.call.CallAdvisorRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_CallRepoFactory implements Factory<CallAdvisorRepo> {
  private final NetworkModule module;
  /**
   * Dependencies are held as Providers and resolved only inside get(), so building this factory
   * creates none of them, and each get() asks the Providers again.
   */
  private final Provider<GeneralErrorsResolution> errorResProvider;
  private final Provider<CustomApolloClient> apolloWrapperProvider;
  private final Provider<RxBus> rxBusProvider;

  public NetworkModule_CallRepoFactory(NetworkModule module,
                                    Provider<GeneralErrorsResolution> errorResProvider,
                                    Provider<CustomApolloClient> apolloWrapperProvider,
                                    Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.errorResProvider = errorResProvider;
    this.apolloWrapperProvider = apolloWrapperProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public CallAdvisorRepo get() {
    // Values are passed in the order NetworkModule.callRepo declares them: error resolution,
    // Apollo wrapper, event bus.
    return callRepo(module, errorResProvider.get(), apolloWrapperProvider.get(), rxBusProvider.get());
  }

  public static NetworkModule_CallRepoFactory create(NetworkModule module,
      Provider<GeneralErrorsResolution> errorResProvider,
      Provider<CustomApolloClient> apolloWrapperProvider,
      Provider<RxBus> rxBusProvider) {
    return new NetworkModule_CallRepoFactory(module, errorResProvider, apolloWrapperProvider, rxBusProvider);
  }

  /**
   * Callers that already hold the three values can call this directly and skip the Providers; a
   * null repo from the module ends in a NullPointerException.
   */
  public static CallAdvisorRepo callRepo(NetworkModule instance,
                                         GeneralErrorsResolution errRes,
                                         CustomApolloClient apolloWrapper,
                                         RxBus rxBus) {
    CallAdvisorRepo repo = instance.callRepo(errRes, apolloWrapper, rxBus);
    Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable @Provides method");
    return repo;
  }
}
