/*
 * Creates ReaderNotePresenter instances for dependency injection. Each get call builds a new
 * presenter with the repository from its provider, then sets the event bus field through the
 * members injector, so every instance gets both dependencies from the providers at that moment.
 */
package com.velmeren.shared.app.ui.note;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderNotePresenter_Factory implements Factory<ReaderNotePresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderNotePresenter_Factory(Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public ReaderNotePresenter get() {
    // Constructor injection comes first because the field can only be set on an instance that
    // already exists.
    ReaderNotePresenter instance = newInstance(velmerenApiRepoProvider.get());
    ReaderNotePresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  /**
   * Static creation helper; it only stores the providers, and nothing is resolved until get is
   * called.
   */
  public static ReaderNotePresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new ReaderNotePresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  public static ReaderNotePresenter newInstance(VelmerenReaderApiRepo velmerenReaderApiRepo) {
    return new ReaderNotePresenter(velmerenReaderApiRepo);
  }
}
