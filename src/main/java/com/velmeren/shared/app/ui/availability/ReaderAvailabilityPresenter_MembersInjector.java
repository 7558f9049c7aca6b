/*
 * Sets the event bus field on a ReaderAvailabilityPresenter that already exists, taking a value
 * from the provider on each injectMembers call. The static injectMEventBus writes the
 * package-visible field directly and is also used by the presenter factory after construction.
 */
package com.velmeren.shared.app.ui.availability;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderAvailabilityPresenter_MembersInjector implements MembersInjector<ReaderAvailabilityPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderAvailabilityPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderAvailabilityPresenter> create(
      Provider<RxBus> mEventBusProvider) {
    return new ReaderAvailabilityPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderAvailabilityPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(ReaderAvailabilityPresenter instance,
      RxBus mEventBus) {
    // This overwrites any bus set earlier through setBus, with no null check.
    instance.mEventBus = mEventBus;
  }
}
