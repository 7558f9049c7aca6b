package com.velmeren.shared.app.ui.balance;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ReaderBalancePresenter by passing the API repository to its constructor and then
 * setting its event bus field, so constructor and field injection together give a ready instance.
 */
public final class ReaderBalancePresenter_Factory implements Factory<ReaderBalancePresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderBalancePresenter_Factory(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ReaderBalancePresenter get() {
    // Each get call makes a new presenter and asks both providers again; whether values are shared
    // is left to the providers.
    ReaderBalancePresenter instance = newInstance(velmerenApiRepoProvider.get());
    ReaderBalancePresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static ReaderBalancePresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new ReaderBalancePresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  /**
   * Creates the presenter through its constructor only; the bus field stays unset unless
   * injectMEventBus or setBus is called next.
   */
  public static ReaderBalancePresenter newInstance(VelmerenReaderApiRepo apiRepo) {
    return new ReaderBalancePresenter(apiRepo);
  }
}
