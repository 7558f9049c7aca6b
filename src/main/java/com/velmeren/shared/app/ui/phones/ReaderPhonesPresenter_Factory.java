/*
 * Builds a ReaderPhonesPresenter by passing the repository to its constructor and then setting its
 * RxBus field through ReaderPhonesPresenter_MembersInjector. Each get() takes fresh values from
 * both providers.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderPhonesPresenter_Factory implements Factory<ReaderPhonesPresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderPhonesPresenter_Factory(Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ReaderPhonesPresenter get() {
    ReaderPhonesPresenter instance = newInstance(velmerenApiRepoProvider.get());
    ReaderPhonesPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static ReaderPhonesPresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new ReaderPhonesPresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  /**
   * Constructs without the bus; a caller using only newInstance must set mEventBus, for example
   * with setBus, before callbacks send events.
   */
  public static ReaderPhonesPresenter newInstance(VelmerenReaderApiRepo velmerenApiRepo) {
    return new ReaderPhonesPresenter(velmerenApiRepo);
  }
}
