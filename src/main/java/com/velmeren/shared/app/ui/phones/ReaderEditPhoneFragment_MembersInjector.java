/*
 * Fills the fragment's injected fields. injectMembers takes one value from each provider and
 * assigns them in order: the base-fragment field through GeneralBaseFragment_MembersInjector, then
 * the edit presenter, then the event bus. The static inject methods let a caller that already
 * holds a value write that single field without going through the providers.
 */
package com.velmeren.shared.app.ui.phones;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderEditPhoneFragment_MembersInjector
    implements MembersInjector<ReaderEditPhoneFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ReaderEditPhonesPresenter> mReaderPhonesPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderEditPhoneFragment_MembersInjector(
      Provider<Appboy> appBoyProvider,
      Provider<ReaderEditPhonesPresenter> mReaderPhonesPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mReaderPhonesPresenterProvider = mReaderPhonesPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderEditPhoneFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<ReaderEditPhonesPresenter> mReaderPhonesPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderEditPhoneFragment_MembersInjector(
        appBoyProvider, mReaderPhonesPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderEditPhoneFragment instance) {
    // The superclass field is set first, following the class hierarchy, before the fragment's own
    // fields.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    // Each get() may return a shared or new instance, depending on how the provider is bound; the
    // fragment keeps whichever it receives.
    injectMReaderPhonesPresenter(instance, mReaderPhonesPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMReaderPhonesPresenter(ReaderEditPhoneFragment instance,
      ReaderEditPhonesPresenter mReaderPhonesPresenter) {
    instance.mReaderPhonesPresenter = mReaderPhonesPresenter;
  }

  public static void injectMEventBus(ReaderEditPhoneFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
