/*
 * Sets the event bus field of an ExpertListViewAdapter that was built elsewhere. The factory calls
 * the static setter directly, while injectMembers serves code that already holds an adapter.
 */
package com.velmeren.shared.app.ui.expertsList;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertListViewAdapter_MembersInjector implements MembersInjector<ExpertListViewAdapter> {
  private final Provider<RxBus> mEventBusProvider;

  public ExpertListViewAdapter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ExpertListViewAdapter> create(Provider<RxBus> mEventBusProvider) {
    return new ExpertListViewAdapter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ExpertListViewAdapter instance) {
    // One bus is taken from the provider on each call.
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(ExpertListViewAdapter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
