/*
 * Fills the lateinit mEventBus of UserEmailPasswordRecyclerViewPresenter: injectMembers takes one
 * RxBus from the provider and passes it to injectMEventBus, which assigns it directly.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile.profileParts;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserEmailPasswordRecyclerViewPresenter_MembersInjector implements MembersInjector<UserEmailPasswordRecyclerViewPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public UserEmailPasswordRecyclerViewPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<UserEmailPasswordRecyclerViewPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new UserEmailPasswordRecyclerViewPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(UserEmailPasswordRecyclerViewPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(UserEmailPasswordRecyclerViewPresenter instance, RxBus mEventBus) {
    // A direct write, so the Kotlin property must stay internal or wider; a private one could not
    // be reached from here.
    instance.mEventBus = mEventBus;
  }
}
