/*
 * Fills a LoginFragment's injected fields from two providers: the Appboy instance goes through the
 * base fragment's injector and the login presenter is assigned directly. The constructor and
 * create only store the providers, and values are fetched on each injectMembers call.
 */
package com.velmeren.shared.app.ui.login;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<com.velmeren.shared.app.presenters.LoginPresenter> mLoginPresenterProvider;

  public LoginFragment_MembersInjector(
      Provider<Appboy> appBoyProvider,
      Provider<com.velmeren.shared.app.presenters.LoginPresenter> mLoginPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<com.velmeren.shared.app.presenters.LoginPresenter> mLoginPresenterProvider) {
    return new LoginFragment_MembersInjector(appBoyProvider, mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The base-class field is set first, then this class's own field, and each call asks both
    // providers for values again.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
  }

  public static void injectMLoginPresenter(
      LoginFragment instance, com.velmeren.shared.app.presenters.LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }
}
