/*
 * Performs field injection of the event bus into an existing ReaderNotePresenter. injectMembers
 * takes a bus from the provider and delegates to the static injectMEventBus, which the factory
 * also calls directly.
 */
package com.velmeren.shared.app.ui.note;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderNotePresenter_MembersInjector
    implements MembersInjector<ReaderNotePresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderNotePresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderNotePresenter> create(Provider<RxBus> mEventBusProvider) {
    return new ReaderNotePresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderNotePresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(ReaderNotePresenter instance, RxBus mEventBus) {
    // Direct assignment works because the field is package-private and this class shares the
    // presenter's package.
    instance.mEventBus = mEventBus;
  }
}
