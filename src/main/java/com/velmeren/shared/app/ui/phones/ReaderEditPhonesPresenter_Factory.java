/*
 * Builds ReaderEditPhonesPresenter instances for the dependency graph. get creates one through
 * newInstance with a repo from its provider, then sets mEventBus through the members injector, so
 * the bus is in place before the instance is returned. The static newInstance alone gives a
 * presenter without its bus.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderEditPhonesPresenter_Factory implements Factory<ReaderEditPhonesPresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderEditPhonesPresenter_Factory(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ReaderEditPhonesPresenter get() {
    // Each call asks both providers again, so whether presenters share a repo or a bus depends on
    // how those providers are scoped.
    ReaderEditPhonesPresenter instance = newInstance(velmerenApiRepoProvider.get());
    ReaderEditPhonesPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static ReaderEditPhonesPresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new ReaderEditPhonesPresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  public static ReaderEditPhonesPresenter newInstance(VelmerenReaderApiRepo apiRepo) {
    return new ReaderEditPhonesPresenter(apiRepo);
  }
}
