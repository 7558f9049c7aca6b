/*
 * Fills a SplashScreenFragment's dependency fields through Dagger's MembersInjector contract.
 * injectMembers sets the GeneralBaseFragment field through its injector, then writes an ILocalUser
 * from its provider into the fragment's localUser.
 */
package com.velmeren.shared.app.ui.splashScreen;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.model.ILocalUser;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenFragment_MembersInjector implements MembersInjector<SplashScreenFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ILocalUser> localUserProvider;

  public SplashScreenFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ILocalUser> localUserProvider) {
    this.appBoyProvider = appBoyProvider;
    this.localUserProvider = localUserProvider;
  }

  public static MembersInjector<SplashScreenFragment> create(Provider<Appboy> appBoyProvider,
      Provider<ILocalUser> localUserProvider) {
    return new SplashScreenFragment_MembersInjector(appBoyProvider, localUserProvider);
  }

  @Override
  public void injectMembers(SplashScreenFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    // The fragment sees the local user only as the ILocalUser interface; which implementation it
    // gets is up to the provider.
    injectLocalUser(instance, localUserProvider.get());
  }

  public static void injectLocalUser(SplashScreenFragment instance, ILocalUser localUser) {
    instance.localUser = localUser;
  }
}
