/*
 * Fills a ReaderSplashFragment's dependency fields through Dagger's MembersInjector contract.
 * injectMembers sets the GeneralBaseFragment field, then writes the login presenter from its
 * provider into the fragment's mLoginPresenter.
 */
package com.velmeren.shared.app.ui.splash;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.login.LoginPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderSplashFragment_MembersInjector implements MembersInjector<ReaderSplashFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  public ReaderSplashFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<ReaderSplashFragment> create(Provider<Appboy> appBoyProvider,
      Provider<LoginPresenter> mLoginPresenterProvider) {
    return new ReaderSplashFragment_MembersInjector(appBoyProvider, mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(ReaderSplashFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
  }

  public static void injectMLoginPresenter(ReaderSplashFragment instance,
      LoginPresenter mLoginPresenter) {
    // mLoginPresenter is a lateinit property exposed as a field, so reading it before this write
    // throws in Kotlin instead of returning null.
    instance.mLoginPresenter = mLoginPresenter;
  }
}
