/*
 * Sets mEventBus on a UserNameRecyclerViewPresenter by drawing one RxBus from the held provider
 * per injectMembers call and assigning it through the static injectMEventBus.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserNameRecyclerViewPresenter_MembersInjector implements MembersInjector<UserNameRecyclerViewPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public UserNameRecyclerViewPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<UserNameRecyclerViewPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new UserNameRecyclerViewPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(UserNameRecyclerViewPresenter instance) {
    // Overwrites any bus already set, so calling it twice on one presenter leaves the second
    // value.
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(UserNameRecyclerViewPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
