/*
 * Fills a ReaderNoteFragment's injected fields from providers. injectMembers first sets the base
 * fragment's field through GeneralBaseFragment_MembersInjector, then sets the presenter and the
 * event bus. Each call takes a new get() from every provider, and the static inject methods assign
 * one field each by direct field access.
 */
package com.velmeren.shared.app.ui.note;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderNoteFragment_MembersInjector implements MembersInjector<ReaderNoteFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ReaderNotePresenter> mReaderNotePresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderNoteFragment_MembersInjector(
      Provider<Appboy> appBoyProvider,
      Provider<ReaderNotePresenter> mReaderNotePresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mReaderNotePresenterProvider = mReaderNotePresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ReaderNoteFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<ReaderNotePresenter> mReaderNotePresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderNoteFragment_MembersInjector(
        appBoyProvider, mReaderNotePresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderNoteFragment instance) {
    // The base fragment's field is set before this class's own two fields.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMReaderNotePresenter(instance, mReaderNotePresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMReaderNotePresenter(
      ReaderNoteFragment instance, ReaderNotePresenter mReaderNotePresenter) {
    instance.mReaderNotePresenter = mReaderNotePresenter;
  }

  public static void injectMEventBus(ReaderNoteFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
