package com.velmeren.shared.app.ui.myBelrozo;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.MyVelmerenViewModel;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfilePresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVelmerenFragment_MembersInjector implements MembersInjector<MyVelmerenFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<MyVelmerenViewModel> myVelmerenViewModelProvider;

  private final Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<UserProfilePresenter> userProfilePresenterProvider;

  public MyVelmerenFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<MyVelmerenViewModel> myVelmerenViewModelProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.myVelmerenViewModelProvider = myVelmerenViewModelProvider;
    this.mPhoneNumberMenuPresenterProvider = mPhoneNumberMenuPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.userProfilePresenterProvider = userProfilePresenterProvider;
  }

  public static MembersInjector<MyVelmerenFragment> create(Provider<Appboy> appBoyProvider,
      Provider<MyVelmerenViewModel> myVelmerenViewModelProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<RxBus> mEventBusProvider,
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    return new MyVelmerenFragment_MembersInjector(appBoyProvider, myVelmerenViewModelProvider,
        mPhoneNumberMenuPresenterProvider, mEventBusProvider, userProfilePresenterProvider);
  }

  @Override
  public void injectMembers(MyVelmerenFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    BaseMenuFragment_MembersInjector.injectMyVelmerenViewModel(instance,
        myVelmerenViewModelProvider.get());
    BaseMenuFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance,
        mPhoneNumberMenuPresenterProvider.get());
    BaseMenuFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    injectUserProfilePresenter(instance, userProfilePresenterProvider.get());
  }

  public static void injectUserProfilePresenter(MyVelmerenFragment instance,
      UserProfilePresenter userProfilePresenter) {
    instance.userProfilePresenter = userProfilePresenter;
  }
}
