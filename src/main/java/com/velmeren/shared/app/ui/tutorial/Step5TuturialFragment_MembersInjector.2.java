package com.velmeren.shared.app.ui.tutorial;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects fields base class first: GeneralBaseFragment, then TutorialFragment, then this class's
 * own field.
 */
public final class Step5TuturialFragment_MembersInjector implements MembersInjector<Step5TuturialFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<ValidationPresenters> mValidationPresenterProvider;

  private final Provider<RxBus> mStep5EventBusProvider;

  public Step5TuturialFragment_MembersInjector(
      Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider,
      Provider<RxBus> mStep5EventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mValidationPresenterProvider = mValidationPresenterProvider;
    this.mStep5EventBusProvider = mStep5EventBusProvider;
  }

  public static MembersInjector<Step5TuturialFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider,
      Provider<RxBus> mStep5EventBusProvider) {
    return new Step5TuturialFragment_MembersInjector(
        appBoyProvider, mEventBusProvider, mValidationPresenterProvider, mStep5EventBusProvider);
  }

  @Override
  public void injectMembers(Step5TuturialFragment instance) {
    // Each provider's get() runs once per injection; whether it returns a new or a shared instance
    // depends on the provider.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    TutorialFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    TutorialFragment_MembersInjector.injectMValidationPresenter(instance, mValidationPresenterProvider.get());
    // Two RxBus providers serve mEventBus. The TutorialFragment setter takes mEventBusProvider and
    // this one takes mStep5EventBusProvider. A field access through a Step5TuturialFragment
    // reference reaches the subclass's own field if it declares one.
    injectMEventBus(instance, mStep5EventBusProvider.get());
  }

  public static void injectMEventBus(Step5TuturialFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
