/*
 * Fills the injectable fields of a ForgotPasswordFragment. injectMembers takes the Appboy instance
 * from its provider and sets it through the base fragment's injector. It then takes the presenter
 * from the second provider and writes it into mForgotPasswordPresenter.
 */
package com.velmeren.shared.app.ui.forgotPassword;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ForgotPasswordPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ForgotPasswordPresenter> mForgotPasswordPresenterProvider;

  public ForgotPasswordFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<ForgotPasswordPresenter> mForgotPasswordPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mForgotPasswordPresenterProvider = mForgotPasswordPresenterProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the Dagger interface.
   */
  public static MembersInjector<ForgotPasswordFragment> create(Provider<Appboy> appBoyProvider, Provider<ForgotPasswordPresenter> mForgotPasswordPresenterProvider) {
    return new ForgotPasswordFragment_MembersInjector(appBoyProvider, mForgotPasswordPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMForgotPasswordPresenter(instance, mForgotPasswordPresenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay reachable from this package; a presenter already in
   * the field is replaced.
   */
  public static void injectMForgotPasswordPresenter(ForgotPasswordFragment instance, ForgotPasswordPresenter mForgotPasswordPresenter) {
    instance.mForgotPasswordPresenter = mForgotPasswordPresenter;
  }
}
