/*
 * Builds a CustomApolloClient for Dagger from GeneralApplicationModule plus two injected
 * dependencies, a Context and an RxBus. get pulls one value from each Provider and hands them with
 * the module to the static apolloClientProvider method, which calls the module method and throws
 * NullPointerException if it returns null.
 */
package com.velmeren.shared.app.di.modules;

import android.content.Context;

import com.velmeren.shared.app.network.gql.CustomApolloClient;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralApplicationModule_ApolloClientProviderFactory implements Factory<CustomApolloClient> {
  private final GeneralApplicationModule module;

  /**
   * Read on every get, never at construction, so the Context is looked up only when a client is
   * requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RxBus> rxBusProvider;

  public GeneralApplicationModule_ApolloClientProviderFactory(GeneralApplicationModule module, Provider<Context> contextProvider, Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public CustomApolloClient get() {
    // Java evaluates arguments left to right, so the Context is fetched before the RxBus, and both
    // before the module method runs.
    return apolloClientProvider(module, contextProvider.get(), rxBusProvider.get());
  }

  public static GeneralApplicationModule_ApolloClientProviderFactory create(GeneralApplicationModule module, Provider<Context> contextProvider, Provider<RxBus> rxBusProvider) {
    return new GeneralApplicationModule_ApolloClientProviderFactory(module, contextProvider, rxBusProvider);
  }

  /**
   * Proxies {@link GeneralApplicationModule#apolloClientProvider(Context, RxBus)}.
   */
  public static CustomApolloClient apolloClientProvider(GeneralApplicationModule instance, Context context, RxBus rxBus) {
    return Preconditions.checkNotNull(instance.apolloClientProvider(context, rxBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
