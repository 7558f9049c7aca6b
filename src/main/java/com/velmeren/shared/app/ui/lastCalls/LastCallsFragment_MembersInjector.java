/*
 * Dagger members injector that fills an existing LastCallsFragment: first the AppBoy field through
 * the base fragment's injector, then the presenter through injectPresenter. Both providers are
 * asked anew on each injectMembers call.
 */
package com.velmeren.shared.app.ui.lastCalls;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LastCallsFragment_MembersInjector implements MembersInjector<LastCallsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<LastCallPresenter> presenterProvider;

  public LastCallsFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<LastCallPresenter> presenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LastCallsFragment> create(Provider<Appboy> appBoyProvider, Provider<LastCallPresenter> presenterProvider) {
    return new LastCallsFragment_MembersInjector(appBoyProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LastCallsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's presenter field must be visible within this
   * package.
   */
  public static void injectPresenter(LastCallsFragment instance, LastCallPresenter presenter) {
    instance.presenter = presenter;
  }
}
