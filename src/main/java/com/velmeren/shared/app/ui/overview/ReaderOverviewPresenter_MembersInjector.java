/*
 * Sets the presenter's event bus field after construction. injectMembers reads the provider once
 * per call, while the static injectMEventBus lets a caller that already holds a bus, such as the
 * presenter's factory, assign it directly.
 */
package com.velmeren.shared.app.ui.overview;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderOverviewPresenter_MembersInjector
    implements MembersInjector<ReaderOverviewPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderOverviewPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderOverviewPresenter> create(
      Provider<RxBus> mEventBusProvider) {
    return new ReaderOverviewPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderOverviewPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(ReaderOverviewPresenter instance, RxBus mEventBus) {
    // Writes the field directly, so the field cannot be private.
    instance.mEventBus = mEventBus;
  }
}
