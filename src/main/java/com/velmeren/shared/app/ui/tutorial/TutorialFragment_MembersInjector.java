/*
 * Fills a TutorialFragment's injected fields from three Dagger providers. injectMembers calls
 * get() on each provider once per call and writes the results in a fixed order: first the Appboy
 * instance through the base-fragment injector, then the event bus, then the validation presenter.
 * The static inject methods each set one field and can be used on their own. They write the
 * fragment's package-private fields directly, so this class must stay in the fragment's package.
 */
package com.velmeren.shared.app.ui.tutorial;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFragment_MembersInjector implements MembersInjector<TutorialFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<ValidationPresenters> mValidationPresenterProvider;

  public TutorialFragment_MembersInjector(
      Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mValidationPresenterProvider = mValidationPresenterProvider;
  }

  public static MembersInjector<TutorialFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider) {
    return new TutorialFragment_MembersInjector(
        appBoyProvider, mEventBusProvider, mValidationPresenterProvider);
  }

  @Override
  public void injectMembers(TutorialFragment instance) {
    // The inherited field goes first, so base-class members are set before the fragment's own.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMValidationPresenter(instance, mValidationPresenterProvider.get());
  }

  public static void injectMEventBus(TutorialFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMValidationPresenter(TutorialFragment instance,
      ValidationPresenters mValidationPresenter) {
    instance.mValidationPresenter = mValidationPresenter;
  }
}
