/*
 * Builds ExpertListViewAdapter instances for Dagger. get creates an adapter with the no-argument
 * constructor, then sets its event bus through the members injector's static setter, so each call
 * returns a new adapter.
 */
package com.velmeren.shared.app.ui.expertsList;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpertListViewAdapter_Factory implements Factory<ExpertListViewAdapter> {
  private final Provider<RxBus> mEventBusProvider;

  public ExpertListViewAdapter_Factory(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ExpertListViewAdapter get() {
    ExpertListViewAdapter instance = newInstance();
    ExpertListViewAdapter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static ExpertListViewAdapter_Factory create(Provider<RxBus> mEventBusProvider) {
    return new ExpertListViewAdapter_Factory(mEventBusProvider);
  }

  /**
   * Only constructs; the bus field stays unset until get, or another caller, fills it.
   */
  public static ExpertListViewAdapter newInstance() {
    return new ExpertListViewAdapter();
  }
}
