/*
 * Builds NmdsRepoMutationsRepoImpl from an error resolver, an RxBus and a GqlHelper, each held
 * behind a provider. create wraps the three providers once. Every get resolves them and hands the
 * values to newInstance, which calls the constructor, so each call yields a fresh repo.
 */
package com.velmeren.shared.app.network.gql.nmds;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.GqlHelper;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NmdsRepoMutationsRepoImpl_Factory implements Factory<NmdsRepoMutationsRepoImpl> {
  private final Provider<GeneralErrorsResolution> errorResProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<GqlHelper> gqlHelperProvider;

  public NmdsRepoMutationsRepoImpl_Factory(Provider<GeneralErrorsResolution> errorResProvider,
      Provider<RxBus> mEventBusProvider, Provider<GqlHelper> gqlHelperProvider) {
    this.errorResProvider = errorResProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.gqlHelperProvider = gqlHelperProvider;
  }

  @Override
  public NmdsRepoMutationsRepoImpl get() {
    // The order is error resolver, event bus, then helper, matching the NmdsRepoMutationsRepoImpl
    // constructor. Swapping the providers would not compile, since the three types differ.
    return newInstance(errorResProvider.get(), mEventBusProvider.get(), gqlHelperProvider.get());
  }

  public static NmdsRepoMutationsRepoImpl_Factory create(
      Provider<GeneralErrorsResolution> errorResProvider, Provider<RxBus> mEventBusProvider,
      Provider<GqlHelper> gqlHelperProvider) {
    return new NmdsRepoMutationsRepoImpl_Factory(errorResProvider, mEventBusProvider, gqlHelperProvider);
  }

  public static NmdsRepoMutationsRepoImpl newInstance(GeneralErrorsResolution errorRes,
      RxBus mEventBus, GqlHelper gqlHelper) {
    return new NmdsRepoMutationsRepoImpl(errorRes, mEventBus, gqlHelper);
  }
}
