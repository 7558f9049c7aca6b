package com.velmeren.shared.app.ui.myBelrozo.userProfile;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<UserProfilePresenter> mUserProfilePresenterProvider;

  private final Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public UserProfileFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<UserProfilePresenter> mUserProfilePresenterProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mUserProfilePresenterProvider = mUserProfilePresenterProvider;
    this.mPhoneNumberMenuPresenterProvider = mPhoneNumberMenuPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<UserProfileFragment> create(Provider<Appboy> appBoyProvider,
      Provider<UserProfilePresenter> mUserProfilePresenterProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new UserProfileFragment_MembersInjector(appBoyProvider, mUserProfilePresenterProvider,
        mPhoneNumberMenuPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMUserProfilePresenter(instance, mUserProfilePresenterProvider.get());
    injectMPhoneNumberMenuPresenter(instance, mPhoneNumberMenuPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMUserProfilePresenter(UserProfileFragment instance,
      UserProfilePresenter mUserProfilePresenter) {
    instance.mUserProfilePresenter = mUserProfilePresenter;
  }

  public static void injectMPhoneNumberMenuPresenter(UserProfileFragment instance,
      PhoneNumberMenuPresenter mPhoneNumberMenuPresenter) {
    instance.mPhoneNumberMenuPresenter = mPhoneNumberMenuPresenter;
  }

  public static void injectMEventBus(UserProfileFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
