/*
 * Builds ReaderAvailabilityPresenter instances for dependency injection. The repo is passed
 * through the constructor, and the event bus is then set on the presenter's package-visible field
 * by its members injector. Each get call creates a new presenter and pulls a value from both
 * providers.
 */
package com.velmeren.shared.app.ui.availability;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderAvailabilityPresenter_Factory implements Factory<ReaderAvailabilityPresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderAvailabilityPresenter_Factory(Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ReaderAvailabilityPresenter get() {
    ReaderAvailabilityPresenter instance = newInstance(velmerenApiRepoProvider.get());
    // The bus is assigned after construction, so the presenter's constructor never sees it.
    ReaderAvailabilityPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static ReaderAvailabilityPresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new ReaderAvailabilityPresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  /**
   * newInstance only constructs the presenter; code that calls it directly must set the bus
   * itself, for example through setBus.
   */
  public static ReaderAvailabilityPresenter newInstance(
      VelmerenReaderApiRepo velmerenApiRepo) {
    return new ReaderAvailabilityPresenter(velmerenApiRepo);
  }
}
