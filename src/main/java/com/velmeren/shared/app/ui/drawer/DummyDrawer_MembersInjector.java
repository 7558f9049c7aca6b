/*
 * Fills the mEventBus and contextProvider fields of a DummyDrawer from Dagger providers. A
 * component builds the injector once through create and then calls injectMembers on each instance.
 * The static inject methods set one field each, so other code can set a single field without a
 * Provider.
 */
package com.velmeren.shared.app.ui.drawer;

import com.velmeren.shared.app.base.IContextProvider;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DummyDrawer_MembersInjector implements MembersInjector<DummyDrawer> {
  private final Provider<RxBus> mEventBusProvider;

  private final Provider<IContextProvider> contextProvider;

  public DummyDrawer_MembersInjector(Provider<RxBus> mEventBusProvider, Provider<IContextProvider> contextProvider) {
    this.mEventBusProvider = mEventBusProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DummyDrawer> create(Provider<RxBus> mEventBusProvider, Provider<IContextProvider> contextProvider) {
    return new DummyDrawer_MembersInjector(mEventBusProvider, contextProvider);
  }

  @Override
  public void injectMembers(DummyDrawer instance) {
    // Each get runs on every injection, so whether two drawers share one bus depends on how the
    // provider is scoped.
    injectMEventBus(instance, mEventBusProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  /**
   * Writes the field directly, so mEventBus must not be private in DummyDrawer; the value is
   * stored as given, with no null check.
   */
  public static void injectMEventBus(DummyDrawer instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectContextProvider(DummyDrawer instance, IContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
