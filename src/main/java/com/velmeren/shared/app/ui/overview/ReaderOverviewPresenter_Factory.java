/*
 * Builds ReaderOverviewPresenter instances. get() takes one value from each of the three
 * providers, passes the two repositories to the constructor through newInstance, and then sets the
 * event bus field through ReaderOverviewPresenter_MembersInjector, so construction finishes before
 * the field is filled. create() only wraps the providers; nothing is fetched from them until get()
 * runs.
 */
package com.velmeren.shared.app.ui.overview;

import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderOverviewPresenter_Factory implements Factory<ReaderOverviewPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<VelmerenReaderApiRepo> velmerenReaderApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderOverviewPresenter_Factory(Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<VelmerenReaderApiRepo> velmerenReaderApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.velmerenReaderApiRepoProvider = velmerenReaderApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ReaderOverviewPresenter get() {
    ReaderOverviewPresenter instance =
        newInstance(velmerenApiRepoProvider.get(), velmerenReaderApiRepoProvider.get());
    ReaderOverviewPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static ReaderOverviewPresenter_Factory create(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<VelmerenReaderApiRepo> velmerenReaderApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderOverviewPresenter_Factory(
        velmerenApiRepoProvider, velmerenReaderApiRepoProvider, mEventBusProvider);
  }

  public static ReaderOverviewPresenter newInstance(VelmerenApiRepo velmerenApiRepo,
      VelmerenReaderApiRepo velmerenReaderApiRepo) {
    return new ReaderOverviewPresenter(velmerenApiRepo, velmerenReaderApiRepo);
  }
}
