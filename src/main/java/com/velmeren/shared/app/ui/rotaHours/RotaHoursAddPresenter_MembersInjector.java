/*
 * Writes the event bus into a RotaHoursAddPresenter's package-private mEventBus field. The factory
 * calls the static injectMEventBus right after construction, and injectMembers does the same for
 * an existing instance.
 */
package com.velmeren.shared.app.ui.rotaHours;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotaHoursAddPresenter_MembersInjector implements MembersInjector<RotaHoursAddPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursAddPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<RotaHoursAddPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new RotaHoursAddPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(RotaHoursAddPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(RotaHoursAddPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
