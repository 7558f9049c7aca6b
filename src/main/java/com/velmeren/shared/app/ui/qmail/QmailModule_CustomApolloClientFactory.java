/*
 * Builds the custom Apollo client for the Dagger graph from a Context and an RxBus. Both providers
 * are stored unresolved and are asked for values only inside get(), the context first and then the
 * event bus, before both go to the module's customApolloClient method.
 */
package com.velmeren.shared.app.ui.qmail;

import android.content.Context;

import com.velmeren.shared.app.network.gql.ICustomApolloClient;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QmailModule_CustomApolloClientFactory implements Factory<ICustomApolloClient> {
  private final QmailModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxBus> mEventBusProvider;

  public QmailModule_CustomApolloClientFactory(QmailModule module,
      Provider<Context> contextProvider, Provider<RxBus> mEventBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ICustomApolloClient get() {
    // Java evaluates arguments left to right, so a failing context provider stops the call before
    // the event bus is requested.
    return customApolloClient(module, contextProvider.get(), mEventBusProvider.get());
  }

  public static QmailModule_CustomApolloClientFactory create(QmailModule module,
      Provider<Context> contextProvider, Provider<RxBus> mEventBusProvider) {
    return new QmailModule_CustomApolloClientFactory(module, contextProvider, mEventBusProvider);
  }

  /**
   * Passes the arguments straight to the module; only the return value is checked, and a null
   * becomes a NullPointerException.
   */
  public static ICustomApolloClient customApolloClient(QmailModule instance, Context context,
      RxBus eventBus) {
    return Preconditions.checkNotNull(instance.customApolloClient(context, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
