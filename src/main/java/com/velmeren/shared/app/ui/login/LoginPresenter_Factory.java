/*
 * Builds LoginPresenter instances for injection: get constructs one from the repository provider,
 * then sets the event bus field through the presenter's member injector.
 */
package com.velmeren.shared.app.ui.login;

import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public LoginPresenter_Factory(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public LoginPresenter get() {
    // Construction and field injection are separate steps, so mEventBus is still null inside the
    // constructor, and newInstance alone returns a presenter with no bus.
    LoginPresenter instance = newInstance(velmerenApiRepoProvider.get());
    LoginPresenter_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no presenter exists until get is called.
   */
  public static LoginPresenter_Factory create(
      Provider<VelmerenReaderApiRepo> velmerenApiRepoProvider,
      Provider<RxBus> mEventBusProvider) {
    return new LoginPresenter_Factory(velmerenApiRepoProvider, mEventBusProvider);
  }

  public static LoginPresenter newInstance(VelmerenReaderApiRepo velmerenApiRepo) {
    return new LoginPresenter(velmerenApiRepo);
  }
}
