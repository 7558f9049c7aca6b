/*
 * Builds a RotaHoursAddPresenter in two steps: the API repo goes through the constructor, then the
 * presenter's members injector writes the event bus into its field. get() creates a new presenter
 * on every call, reading each provider once per call.
 */
package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for generating
 * {@link RotaHoursAddPresenter}.
 */
public final class RotaHoursAddPresenter_Factory implements Factory<RotaHoursAddPresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursAddPresenter_Factory(Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public RotaHoursAddPresenter get() {
    // Construction comes first and field injection second, so mEventBus is set before the instance
    // is returned.
    RotaHoursAddPresenter instance = newInstance(velmerenApiRepoProvider.get());
    RotaHoursAddPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static RotaHoursAddPresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new RotaHoursAddPresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  public static RotaHoursAddPresenter newInstance(VelmerenReaderApiRepo velmerenApiRepo) {
    return new RotaHoursAddPresenter(velmerenApiRepo);
  }
}
