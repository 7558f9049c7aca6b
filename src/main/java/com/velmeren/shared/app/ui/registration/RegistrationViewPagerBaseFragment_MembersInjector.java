package com.velmeren.shared.app.ui.registration;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.presenters.RegistrationPresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationViewPagerBaseFragment_MembersInjector implements MembersInjector<RegistrationViewPagerBaseFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RegistrationPresenter> mRegistrationPresenterProvider;

  private final Provider<RegistrationViewModel> regViewModelProvider;

  private final Provider<IContextProvider> contextProviderProvider;

  private final Provider<RxBus> mEventBusProvider;

  public RegistrationViewPagerBaseFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RegistrationPresenter> mRegistrationPresenterProvider,
      Provider<RegistrationViewModel> regViewModelProvider,
      Provider<IContextProvider> contextProviderProvider, Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mRegistrationPresenterProvider = mRegistrationPresenterProvider;
    this.regViewModelProvider = regViewModelProvider;
    this.contextProviderProvider = contextProviderProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<RegistrationViewPagerBaseFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RegistrationPresenter> mRegistrationPresenterProvider,
      Provider<RegistrationViewModel> regViewModelProvider,
      Provider<IContextProvider> contextProviderProvider, Provider<RxBus> mEventBusProvider) {
    return new RegistrationViewPagerBaseFragment_MembersInjector(appBoyProvider,
        mRegistrationPresenterProvider, regViewModelProvider, contextProviderProvider,
        mEventBusProvider);
  }

  @Override
  public void injectMembers(RegistrationViewPagerBaseFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMRegistrationPresenter(instance, mRegistrationPresenterProvider.get());
    injectRegViewModel(instance, regViewModelProvider.get());
    injectContextProvider(instance, contextProviderProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMRegistrationPresenter(RegistrationViewPagerBaseFragment instance,
      RegistrationPresenter mRegistrationPresenter) {
    instance.mRegistrationPresenter = mRegistrationPresenter;
  }

  public static void injectRegViewModel(RegistrationViewPagerBaseFragment instance,
      RegistrationViewModel regViewModel) {
    instance.regViewModel = regViewModel;
  }

  public static void injectContextProvider(RegistrationViewPagerBaseFragment instance,
      IContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectMEventBus(RegistrationViewPagerBaseFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
