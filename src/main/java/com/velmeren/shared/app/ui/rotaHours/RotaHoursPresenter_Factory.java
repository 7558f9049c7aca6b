package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating
 * {@link RotaHoursPresenter}.
 */
public final class RotaHoursPresenter_Factory implements Factory<RotaHoursPresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursPresenter_Factory(Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public RotaHoursPresenter get() {
    // The bus is injected after construction, so mEventBus is still null inside the constructor.
    RotaHoursPresenter instance = newInstance(velmerenApiRepoProvider.get());
    RotaHoursPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static RotaHoursPresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new RotaHoursPresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  /**
   * Each call builds a new presenter from the given repo.
   */
  public static RotaHoursPresenter newInstance(VelmerenReaderApiRepo velmerenApiRepo) {
    return new RotaHoursPresenter(velmerenApiRepo);
  }
}
