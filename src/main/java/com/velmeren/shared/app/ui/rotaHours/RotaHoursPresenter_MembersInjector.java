package com.velmeren.shared.app.ui.rotaHours;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter's injected bus field.
 */
public final class RotaHoursPresenter_MembersInjector implements MembersInjector<RotaHoursPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<RotaHoursPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new RotaHoursPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(RotaHoursPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(RotaHoursPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
