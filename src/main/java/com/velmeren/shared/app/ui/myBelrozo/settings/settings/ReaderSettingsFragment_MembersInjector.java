/*
 * Injects a ReaderSettingsFragment's three fields from providers. The Appboy instance is set
 * through the base fragment's injector, then the presenter and the event bus are set directly.
 * Each injectMembers call asks every provider once, so the providers decide whether the returned
 * objects are shared or new.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderSettingsFragment_MembersInjector implements MembersInjector<ReaderSettingsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ReaderSettingsPresenter> mReaderSettingsPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderSettingsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ReaderSettingsPresenter> mReaderSettingsPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mReaderSettingsPresenterProvider = mReaderSettingsPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderSettingsFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<ReaderSettingsPresenter> mReaderSettingsPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderSettingsFragment_MembersInjector(
        appBoyProvider, mReaderSettingsPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderSettingsFragment instance) {
    // The base-class field is injected first, then this class's own fields.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMReaderSettingsPresenter(instance, mReaderSettingsPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * This writes the field directly, so the field must stay non-private and this class must stay in
   * the fragment's package.
   */
  public static void injectMReaderSettingsPresenter(
      ReaderSettingsFragment instance, ReaderSettingsPresenter mReaderSettingsPresenter) {
    instance.mReaderSettingsPresenter = mReaderSettingsPresenter;
  }

  public static void injectMEventBus(ReaderSettingsFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
