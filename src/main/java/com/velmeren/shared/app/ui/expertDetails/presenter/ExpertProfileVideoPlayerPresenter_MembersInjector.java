/*
 * Gives an ExpertProfileVideoPlayerPresenter its event bus: create keeps the bus provider, and
 * injectMembers reads one bus from it per call and stores it through the static setter.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertProfileVideoPlayerPresenter_MembersInjector implements MembersInjector<ExpertProfileVideoPlayerPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ExpertProfileVideoPlayerPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ExpertProfileVideoPlayerPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new ExpertProfileVideoPlayerPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ExpertProfileVideoPlayerPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Assigns the package-visible field directly; it needs no injector instance and keeps whatever
   * value it is given, null included.
   */
  public static void injectMEventBus(ExpertProfileVideoPlayerPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
