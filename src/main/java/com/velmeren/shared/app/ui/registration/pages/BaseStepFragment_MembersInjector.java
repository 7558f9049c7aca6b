package com.velmeren.shared.app.ui.registration.pages;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseStepFragment_MembersInjector implements MembersInjector<BaseStepFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<ValidationPresenters> mValidationPresenterProvider;

  public BaseStepFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mValidationPresenterProvider = mValidationPresenterProvider;
  }

  public static MembersInjector<BaseStepFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider) {
    return new BaseStepFragment_MembersInjector(appBoyProvider, mEventBusProvider,
        mValidationPresenterProvider);
  }

  @Override
  public void injectMembers(BaseStepFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
    injectMValidationPresenter(instance, mValidationPresenterProvider.get());
  }

  public static void injectMEventBus(BaseStepFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMValidationPresenter(BaseStepFragment instance,
      ValidationPresenters mValidationPresenter) {
    instance.mValidationPresenter = mValidationPresenter;
  }
}
