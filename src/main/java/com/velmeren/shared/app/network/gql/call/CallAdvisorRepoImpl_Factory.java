/*
 * Builds CallAdvisorRepoImpl instances for Dagger from three providers: an error resolver, an
 * Apollo client wrapper and an RxBus. Callers use create once to wrap the providers, then call get
 * for each instance. newInstance lets code that already holds the three dependencies skip the
 * providers.
 */
package com.velmeren.shared.app.network.gql.call;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallAdvisorRepoImpl_Factory implements Factory<CallAdvisorRepoImpl> {
  private final Provider<GeneralErrorsResolution> errorResProvider;

  private final Provider<ICustomApolloClient> apolloWrapperProvider;

  private final Provider<RxBus> mEventBusProvider;

  public CallAdvisorRepoImpl_Factory(Provider<GeneralErrorsResolution> errorResProvider,
      Provider<ICustomApolloClient> apolloWrapperProvider, Provider<RxBus> mEventBusProvider) {
    this.errorResProvider = errorResProvider;
    this.apolloWrapperProvider = apolloWrapperProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public CallAdvisorRepoImpl get() {
    // Each call reads every provider afresh, so how those providers are scoped decides whether
    // repos share dependencies. The argument order must match the CallAdvisorRepoImpl constructor.
    return newInstance(errorResProvider.get(), apolloWrapperProvider.get(), mEventBusProvider.get());
  }

  public static CallAdvisorRepoImpl_Factory create(
      Provider<GeneralErrorsResolution> errorResProvider,
      Provider<ICustomApolloClient> apolloWrapperProvider, Provider<RxBus> mEventBusProvider) {
    return new CallAdvisorRepoImpl_Factory(errorResProvider, apolloWrapperProvider, mEventBusProvider);
  }

  public static CallAdvisorRepoImpl newInstance(GeneralErrorsResolution errorRes,
      ICustomApolloClient apolloWrapper, RxBus mEventBus) {
    return new CallAdvisorRepoImpl(errorRes, apolloWrapper, mEventBus);
  }
}
