/*
 * Fills the dependency fields of a ReaderAvailabilityFragment from three providers. The Appboy
 * instance goes through the base fragment's injector, and the availability presenter and RxBus
 * event bus go through this class's own static setters. Each injectMembers call pulls a value from
 * every provider, so whether instances are shared depends on how those providers were built.
 */
package com.velmeren.shared.app.ui.availability;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderAvailabilityFragment_MembersInjector implements MembersInjector<ReaderAvailabilityFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ReaderAvailabilityPresenter> mReaderAvailabilityPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderAvailabilityFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ReaderAvailabilityPresenter> mReaderAvailabilityPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mReaderAvailabilityPresenterProvider = mReaderAvailabilityPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderAvailabilityFragment> create(Provider<Appboy> appBoyProvider,
      Provider<ReaderAvailabilityPresenter> mReaderAvailabilityPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderAvailabilityFragment_MembersInjector(
        appBoyProvider, mReaderAvailabilityPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderAvailabilityFragment instance) {
    // The inherited base-fragment field is set first, through the base class's own static
    // injector, before the two fields declared on this fragment.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMReaderAvailabilityPresenter(instance, mReaderAvailabilityPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * The static setters let other injection code assign one field directly; they write the value
   * with no null check, so a null argument leaves the field null.
   */
  public static void injectMReaderAvailabilityPresenter(
      ReaderAvailabilityFragment instance,
      ReaderAvailabilityPresenter mReaderAvailabilityPresenter) {
    instance.mReaderAvailabilityPresenter = mReaderAvailabilityPresenter;
  }

  public static void injectMEventBus(ReaderAvailabilityFragment instance,
      RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
