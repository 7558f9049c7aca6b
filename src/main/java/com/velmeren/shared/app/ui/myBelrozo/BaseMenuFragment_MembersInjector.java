package com.velmeren.shared.app.ui.myBelrozo;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.MyVelmerenViewModel;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMenuFragment_MembersInjector implements MembersInjector<BaseMenuFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<MyVelmerenViewModel> myVelmerenViewModelProvider;

  private final Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public BaseMenuFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<MyVelmerenViewModel> myVelmerenViewModelProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.myVelmerenViewModelProvider = myVelmerenViewModelProvider;
    this.mPhoneNumberMenuPresenterProvider = mPhoneNumberMenuPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<BaseMenuFragment> create(Provider<Appboy> appBoyProvider,
      Provider<MyVelmerenViewModel> myVelmerenViewModelProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new BaseMenuFragment_MembersInjector(appBoyProvider, myVelmerenViewModelProvider,
        mPhoneNumberMenuPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(BaseMenuFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMyVelmerenViewModel(instance, myVelmerenViewModelProvider.get());
    injectMPhoneNumberMenuPresenter(instance, mPhoneNumberMenuPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMyVelmerenViewModel(BaseMenuFragment instance,
      MyVelmerenViewModel myVelmerenViewModel) {
    instance.myVelmerenViewModel = myVelmerenViewModel;
  }

  public static void injectMPhoneNumberMenuPresenter(BaseMenuFragment instance,
      PhoneNumberMenuPresenter mPhoneNumberMenuPresenter) {
    instance.mPhoneNumberMenuPresenter = mPhoneNumberMenuPresenter;
  }

  public static void injectMEventBus(BaseMenuFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
