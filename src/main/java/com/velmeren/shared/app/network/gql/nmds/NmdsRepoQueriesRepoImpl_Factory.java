/*
 * Builds NmdsRepoQueriesRepoImpl from only two dependencies, an error resolver and an RxBus, each
 * taken from a provider. No GraphQL client or helper is injected through this factory. get makes a
 * new repo on every call via newInstance.
 */
package com.velmeren.shared.app.network.gql.nmds;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NmdsRepoQueriesRepoImpl_Factory implements Factory<NmdsRepoQueriesRepoImpl> {
  private final Provider<GeneralErrorsResolution> errorResProvider;

  private final Provider<RxBus> mEventBusProvider;

  public NmdsRepoQueriesRepoImpl_Factory(Provider<GeneralErrorsResolution> errorResProvider,
      Provider<RxBus> mEventBusProvider) {
    this.errorResProvider = errorResProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public NmdsRepoQueriesRepoImpl get() {
    // Both providers are queried on each call, so the scoping of GeneralErrorsResolution and RxBus
    // decides whether repos share them.
    return newInstance(errorResProvider.get(), mEventBusProvider.get());
  }

  public static NmdsRepoQueriesRepoImpl_Factory create(
      Provider<GeneralErrorsResolution> errorResProvider, Provider<RxBus> mEventBusProvider) {
    return new NmdsRepoQueriesRepoImpl_Factory(errorResProvider, mEventBusProvider);
  }

  public static NmdsRepoQueriesRepoImpl newInstance(GeneralErrorsResolution errorRes,
      RxBus mEventBus) {
    return new NmdsRepoQueriesRepoImpl(errorRes, mEventBus);
  }
}
