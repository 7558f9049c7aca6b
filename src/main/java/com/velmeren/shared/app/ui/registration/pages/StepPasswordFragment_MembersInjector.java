package com.velmeren.shared.app.ui.registration.pages;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.velmeren.shared.app.ui.registration.RegistrationViewModel;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepPasswordFragment_MembersInjector implements MembersInjector<StepPasswordFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<ValidationPresenters> mValidationPresenterProvider;

  private final Provider<RegistrationViewModel> regViewModelProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<RxBus> eventBusProvider;

  public StepPasswordFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider,
      Provider<RegistrationViewModel> regViewModelProvider, Provider<ILocalUser> localUserProvider,
      Provider<RxBus> eventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mValidationPresenterProvider = mValidationPresenterProvider;
    this.regViewModelProvider = regViewModelProvider;
    this.localUserProvider = localUserProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<StepPasswordFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<ValidationPresenters> mValidationPresenterProvider,
      Provider<RegistrationViewModel> regViewModelProvider, Provider<ILocalUser> localUserProvider,
      Provider<RxBus> eventBusProvider) {
    return new StepPasswordFragment_MembersInjector(appBoyProvider, mEventBusProvider,
        mValidationPresenterProvider, regViewModelProvider, localUserProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(StepPasswordFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    BaseStepFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseStepFragment_MembersInjector.injectMValidationPresenter(instance,
        mValidationPresenterProvider.get());
    injectRegViewModel(instance, regViewModelProvider.get());
    injectLocalUser(instance, localUserProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectRegViewModel(StepPasswordFragment instance,
      RegistrationViewModel regViewModel) {
    instance.regViewModel = regViewModel;
  }

  public static void injectLocalUser(StepPasswordFragment instance, ILocalUser localUser) {
    instance.localUser = localUser;
  }

  public static void injectEventBus(StepPasswordFragment instance, RxBus eventBus) {
    instance.eventBus = eventBus;
  }
}
