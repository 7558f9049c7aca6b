package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new LoginPresenter. The view is not supplied here and must be attached with
 * setView.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  public LoginPresenter_Factory(Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(velmerenApiRepoProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    return new LoginPresenter_Factory(velmerenApiRepoProvider);
  }

  public static LoginPresenter newInstance(VelmerenApiRepo velmerenApiRepo) {
    return new LoginPresenter(velmerenApiRepo);
  }
}
