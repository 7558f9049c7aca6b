/*
 * Fills a ReaderOverviewFragment's injected fields from three providers: the appboy instance
 * through the base fragment's injector, then the presenter and the event bus. create and the
 * constructor only store the providers. Each injectMembers call asks every provider for a value at
 * that moment.
 */
package com.velmeren.shared.app.ui.overview;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderOverviewFragment_MembersInjector implements MembersInjector<ReaderOverviewFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ReaderOverviewPresenter> mReaderOverviewPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderOverviewFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ReaderOverviewPresenter> mReaderOverviewPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mReaderOverviewPresenterProvider = mReaderOverviewPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderOverviewFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<ReaderOverviewPresenter> mReaderOverviewPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderOverviewFragment_MembersInjector(
        appBoyProvider, mReaderOverviewPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderOverviewFragment instance) {
    // The base-class field is set first by reusing that class's static injector, and then this
    // class's two fields are set.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMReaderOverviewPresenter(instance, mReaderOverviewPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * The static setters assign the fragment's fields directly, so those fields must stay visible to
   * this package. Other code can call a setter to set a single field.
   */
  public static void injectMReaderOverviewPresenter(
      ReaderOverviewFragment instance, ReaderOverviewPresenter mReaderOverviewPresenter) {
    instance.mReaderOverviewPresenter = mReaderOverviewPresenter;
  }

  public static void injectMEventBus(
      ReaderOverviewFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
