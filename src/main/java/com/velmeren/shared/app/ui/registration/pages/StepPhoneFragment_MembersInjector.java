/*
 * Fills a StepPhoneFragment's dependency fields through Dagger's MembersInjector contract. The
 * four providers are kept from construction. Each injectMembers call asks each provider for a
 * value and writes it into the fragment, first through the GeneralBaseFragment and
 * BaseStepFragment injectors and then through this class's own injectMEventBus.
 */
package com.velmeren.shared.app.ui.registration.pages;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepPhoneFragment_MembersInjector implements MembersInjector<StepPhoneFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<ValidationPresenters> mValidationPresenterProvider;

  /**
   * A second bus provider, separate from mEventBusProvider. It feeds this class's own
   * injectMEventBus, while the first one feeds the BaseStepFragment injector.
   */
  private final Provider<RxBus> mEventBusProvider2;

  public StepPhoneFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider,
      Provider<RxBus> mEventBusProvider2) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mValidationPresenterProvider = mValidationPresenterProvider;
    this.mEventBusProvider2 = mEventBusProvider2;
  }

  public static MembersInjector<StepPhoneFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider,
      Provider<RxBus> mEventBusProvider2) {
    return new StepPhoneFragment_MembersInjector(appBoyProvider, mEventBusProvider,
        mValidationPresenterProvider, mEventBusProvider2);
  }

  @Override
  public void injectMembers(StepPhoneFragment instance) {
    // The base injectors run first and this class's own field is written last. A Provider may
    // return a new object on each get(), so the two bus providers need not give the same instance.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    BaseStepFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance,
        mValidationPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider2.get());
  }

  public static void injectMEventBus(StepPhoneFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
