/*
 * Sets the one injected field of UserProfileLabelPresenter, its RxBus, from a provider. Unlike the
 * fragment injectors it has no base-class step, since injectMembers touches only mEventBus.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileLabelPresenter_MembersInjector implements MembersInjector<UserProfileLabelPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public UserProfileLabelPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<UserProfileLabelPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new UserProfileLabelPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(UserProfileLabelPresenter instance) {
    // Asks the provider on every call; whether presenters share one bus depends on that provider's
    // binding.
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(UserProfileLabelPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
