/*
 * Supplies ExpertListRepoImpl to Dagger from providers of an error resolver, an
 * ICustomApolloClient and an RxBus. create stores the three providers. get then asks each for a
 * value and hands them to newInstance, which calls the constructor directly and can also be used
 * where the dependencies are already at hand.
 */
package com.velmeren.shared.app.network.gql.expertList;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpertListRepoImpl_Factory implements Factory<ExpertListRepoImpl> {
  private final Provider<GeneralErrorsResolution> errorResProvider;

  private final Provider<ICustomApolloClient> apolloWrapperProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ExpertListRepoImpl_Factory(Provider<GeneralErrorsResolution> errorResProvider,
      Provider<ICustomApolloClient> apolloWrapperProvider, Provider<RxBus> mEventBusProvider) {
    this.errorResProvider = errorResProvider;
    this.apolloWrapperProvider = apolloWrapperProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ExpertListRepoImpl get() {
    // Providers are read in constructor parameter order: error resolver, client, bus. A new
    // ExpertListRepoImpl is built on every call, with no caching at this level.
    return newInstance(errorResProvider.get(), apolloWrapperProvider.get(), mEventBusProvider.get());
  }

  public static ExpertListRepoImpl_Factory create(
      Provider<GeneralErrorsResolution> errorResProvider,
      Provider<ICustomApolloClient> apolloWrapperProvider, Provider<RxBus> mEventBusProvider) {
    return new ExpertListRepoImpl_Factory(errorResProvider, apolloWrapperProvider, mEventBusProvider);
  }

  public static ExpertListRepoImpl newInstance(GeneralErrorsResolution errorRes,
      ICustomApolloClient apolloWrapper, RxBus mEventBus) {
    return new ExpertListRepoImpl(errorRes, apolloWrapper, mEventBus);
  }
}
