/*
 * Writes one RxBus into a UserAddressRecyclerViewPresenter. create wraps the provider, and
 * injectMembers draws a bus from it and hands it to the static injectMEventBus, which does a plain
 * field assignment.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAddressRecyclerViewPresenter_MembersInjector implements MembersInjector<UserAddressRecyclerViewPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public UserAddressRecyclerViewPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<UserAddressRecyclerViewPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new UserAddressRecyclerViewPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(UserAddressRecyclerViewPresenter instance) {
    // The provider is asked on every call, so whether rows share one bus depends on how RxBus is
    // bound.
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(UserAddressRecyclerViewPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
