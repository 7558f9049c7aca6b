/*
 * Supplies a TimeslotsProviderMutationsRepo by pulling an error resolver, an Apollo client and an
 * RxBus from their providers and handing them to NetworkModule. Nothing is cached here. Each get()
 * resolves all three providers again and calls the module method again, so any sharing of
 * instances must come from whatever wraps this factory.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesApolloTimeslotsProviderMutationsFactory
    implements Factory<TimeslotsProviderMutationsRepo> {
  private final NetworkModule module;

  private final Provider<GeneralErrorsResolution> errorResProvider;

  private final Provider<CustomApolloClient> apolloClientProvider;

  private final Provider<RxBus> rxBusProvider;

  public NetworkModule_ProvidesApolloTimeslotsProviderMutationsFactory(NetworkModule module,
      Provider<GeneralErrorsResolution> errorResProvider,
      Provider<CustomApolloClient> apolloClientProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.errorResProvider = errorResProvider;
    this.apolloClientProvider = apolloClientProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public TimeslotsProviderMutationsRepo get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: error
    // resolver, then Apollo client, then RxBus. Only after that is the module called.
    return providesApolloTimeslotsProviderMutations(module, errorResProvider.get(), apolloClientProvider.get(), rxBusProvider.get());
  }

  public static NetworkModule_ProvidesApolloTimeslotsProviderMutationsFactory create(
      NetworkModule module, Provider<GeneralErrorsResolution> errorResProvider,
      Provider<CustomApolloClient> apolloClientProvider, Provider<RxBus> rxBusProvider) {
    return new NetworkModule_ProvidesApolloTimeslotsProviderMutationsFactory(module, errorResProvider, apolloClientProvider, rxBusProvider);
  }

  public static TimeslotsProviderMutationsRepo providesApolloTimeslotsProviderMutations(
      NetworkModule instance, GeneralErrorsResolution errorRes, CustomApolloClient apolloClient,
      RxBus rxBus) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.providesApolloTimeslotsProviderMutations(errorRes, apolloClient, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
