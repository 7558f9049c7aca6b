/*
 * Injects the event bus into a UserHeaderRecyclerViewPresenter the same way as the other row
 * presenters: a Provider of RxBus is held, and each injectMembers call draws from it and assigns
 * the field.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHeaderRecyclerViewPresenter_MembersInjector implements MembersInjector<UserHeaderRecyclerViewPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public UserHeaderRecyclerViewPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<UserHeaderRecyclerViewPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new UserHeaderRecyclerViewPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(UserHeaderRecyclerViewPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(UserHeaderRecyclerViewPresenter instance, RxBus mEventBus) {
    // Public and static, so a bus already at hand can be set without going through a provider.
    instance.mEventBus = mEventBus;
  }
}
