/*
 * Supplies ExpertListRepo through the Factory interface. The module and three Providers are kept
 * from construction. get() resolves the Providers and hands the values to the static
 * expertListRepo, which calls NetworkModule.expertListRepo and null-checks the result.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ExpertListRepoFactory implements Factory<ExpertListRepo> {
  /**
   * The module reference is kept so that each get() builds a new ExpertListRepoImpl through
   * NetworkModule.expertListRepo.
   */
  private final NetworkModule module;
  private final Provider<GeneralErrorsResolution> errorResProvider;
  private final Provider<CustomApolloClient> apolloWrapperProvider;
  private final Provider<RxBus> rxBusProvider;

  public NetworkModule_ExpertListRepoFactory(NetworkModule module,
                                          Provider<GeneralErrorsResolution> errorResProvider,
                                          Provider<CustomApolloClient> apolloWrapperProvider,
                                          Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.errorResProvider = errorResProvider;
    this.apolloWrapperProvider = apolloWrapperProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public ExpertListRepo get() {
    // get() resolves all three Providers before calling the module, so a Provider that throws
    // stops the call before any repo is built.
    return expertListRepo(module, errorResProvider.get(), apolloWrapperProvider.get(), rxBusProvider.get());
  }

  public static NetworkModule_ExpertListRepoFactory create(NetworkModule module,
      Provider<GeneralErrorsResolution> errorResProvider,
      Provider<CustomApolloClient> apolloWrapperProvider,
      Provider<RxBus> rxBusProvider) {
    return new NetworkModule_ExpertListRepoFactory(module, errorResProvider, apolloWrapperProvider, rxBusProvider);
  }

  public static ExpertListRepo expertListRepo(NetworkModule instance,
                                              GeneralErrorsResolution errRes,
                                              CustomApolloClient apolloWrapper,
                                              RxBus rxBus) {
    ExpertListRepo repo = instance.expertListRepo(errRes, apolloWrapper, rxBus);
    // A null from the module raises a NullPointerException with this message instead of reaching
    // the caller.
    Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable @Provides method");
    return repo;
  }
}
