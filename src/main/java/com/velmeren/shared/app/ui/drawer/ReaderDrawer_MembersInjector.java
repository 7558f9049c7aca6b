/*
 * Fills ReaderDrawer's mEventBus from an RxBus provider, either through injectMembers or through
 * the static helper. Each injectMembers call asks the provider for an instance again, and the
 * helper assigns the field directly, which is why that field cannot be private.
 */
package com.velmeren.shared.app.ui.drawer;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderDrawer_MembersInjector implements MembersInjector<ReaderDrawer> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderDrawer_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderDrawer> create(Provider<RxBus> mEventBusProvider) {
    return new ReaderDrawer_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderDrawer instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(ReaderDrawer instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
