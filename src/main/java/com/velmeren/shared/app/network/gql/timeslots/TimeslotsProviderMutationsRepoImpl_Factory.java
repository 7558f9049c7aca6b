/*
 * Builds TimeslotsProviderMutationsRepoImpl from an error resolver, a CustomApolloClient and an
 * RxBus. create stores the providers, and get builds a new repo per call through newInstance.
 * newInstance can also be called directly with values already in hand.
 */
package com.velmeren.shared.app.network.gql.timeslots;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.CustomApolloClient;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeslotsProviderMutationsRepoImpl_Factory implements Factory<TimeslotsProviderMutationsRepoImpl> {
  private final Provider<GeneralErrorsResolution> errorResProvider;

  /**
   * This provider is typed to the concrete CustomApolloClient class, not the ICustomApolloClient
   * interface. The graph must therefore bind that class itself; a binding for the interface alone
   * does not satisfy it.
   */
  private final Provider<CustomApolloClient> apolloClientProvider;

  private final Provider<RxBus> mEventBusProvider;

  public TimeslotsProviderMutationsRepoImpl_Factory(
      Provider<GeneralErrorsResolution> errorResProvider,
      Provider<CustomApolloClient> apolloClientProvider, Provider<RxBus> mEventBusProvider) {
    this.errorResProvider = errorResProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public TimeslotsProviderMutationsRepoImpl get() {
    // Each provider is read on every call, in constructor order: error resolver, client, bus.
    return newInstance(errorResProvider.get(), apolloClientProvider.get(), mEventBusProvider.get());
  }

  public static TimeslotsProviderMutationsRepoImpl_Factory create(
      Provider<GeneralErrorsResolution> errorResProvider,
      Provider<CustomApolloClient> apolloClientProvider, Provider<RxBus> mEventBusProvider) {
    return new TimeslotsProviderMutationsRepoImpl_Factory(errorResProvider, apolloClientProvider, mEventBusProvider);
  }

  public static TimeslotsProviderMutationsRepoImpl newInstance(GeneralErrorsResolution errorRes,
      CustomApolloClient apolloClient, RxBus mEventBus) {
    return new TimeslotsProviderMutationsRepoImpl(errorRes, apolloClient, mEventBus);
  }
}
