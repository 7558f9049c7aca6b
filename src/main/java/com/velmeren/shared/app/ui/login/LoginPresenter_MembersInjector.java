/*
 * Sets LoginPresenter's package-visible mEventBus field from a provider, either through
 * injectMembers or through the static injectMEventBus that the factory calls after construction.
 */
package com.velmeren.shared.app.ui.login;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public LoginPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new LoginPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * A plain field assignment; the presenter's setBus writes the same field, and whichever runs
   * last wins.
   */
  public static void injectMEventBus(LoginPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
