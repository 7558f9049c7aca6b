/*
 * Assigns the three dependencies of ReaderPhonesFragment, each taken from its Provider at
 * injection time. The appBoy dependency goes through GeneralBaseFragment_MembersInjector, then the
 * presenter and the RxBus go directly into the fragment's package-visible fields.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderPhonesFragment_MembersInjector implements MembersInjector<ReaderPhonesFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ReaderPhonesPresenter> mReaderPhonesPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderPhonesFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ReaderPhonesPresenter> mReaderPhonesPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mReaderPhonesPresenterProvider = mReaderPhonesPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderPhonesFragment> create(Provider<Appboy> appBoyProvider,
      Provider<ReaderPhonesPresenter> mReaderPhonesPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderPhonesFragment_MembersInjector(appBoyProvider, mReaderPhonesPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderPhonesFragment instance) {
    // Each injection calls get() on every provider, so whether fragments share a presenter or bus
    // depends on how those providers are scoped.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMReaderPhonesPresenter(instance, mReaderPhonesPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Plain field assignment; it works only because the fragment's fields are package-visible and
   * this class is in the same package.
   */
  public static void injectMReaderPhonesPresenter(ReaderPhonesFragment instance,
      ReaderPhonesPresenter mReaderPhonesPresenter) {
    instance.mReaderPhonesPresenter = mReaderPhonesPresenter;
  }

  public static void injectMEventBus(ReaderPhonesFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
