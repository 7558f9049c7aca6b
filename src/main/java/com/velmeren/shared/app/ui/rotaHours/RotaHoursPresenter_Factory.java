/*
 * Builds RotaHoursPresenter instances for Dagger. get() constructs a presenter with the repository
 * from its provider, then sets the bus field through RotaHoursPresenter_MembersInjector. Each
 * get() call makes a new presenter.
 */
package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RotaHoursPresenter_Factory implements Factory<RotaHoursPresenter> {
  private final Provider<VelmerenReaderApiRepo> mVelmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursPresenter_Factory(Provider<VelmerenReaderApiRepo> mVelmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public RotaHoursPresenter get() {
    // The repository goes in through the constructor and the bus by field injection afterwards, so
    // the bus is still null inside RotaHoursPresenter's constructor.
    RotaHoursPresenter instance = newInstance(mVelmerenApiRepoProvider.get());
    RotaHoursPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static RotaHoursPresenter_Factory create(Provider<VelmerenReaderApiRepo> mVelmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new RotaHoursPresenter_Factory(mVelmerenApiRepoProvider, mEventBusProvider);
  }

  public static RotaHoursPresenter newInstance(VelmerenReaderApiRepo mVelmerenApiRepo) {
    return new RotaHoursPresenter(mVelmerenApiRepo);
  }
}
