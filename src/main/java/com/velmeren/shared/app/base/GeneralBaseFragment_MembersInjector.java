/*
 * Fills the appBoy field of a GeneralBaseFragment from a Provider of Appboy, in the form Dagger's
 * MembersInjector expects.
 */
package com.velmeren.shared.app.base;

import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralBaseFragment_MembersInjector implements MembersInjector<GeneralBaseFragment> {
  private final Provider<Appboy> appBoyProvider;

  public GeneralBaseFragment_MembersInjector(Provider<Appboy> appBoyProvider) {
    this.appBoyProvider = appBoyProvider;
  }

  public static MembersInjector<GeneralBaseFragment> create(Provider<Appboy> appBoyProvider) {
    return new GeneralBaseFragment_MembersInjector(appBoyProvider);
  }

  @Override
  public void injectMembers(GeneralBaseFragment instance) {
    // Calls get() on every injection, so the fragment receives whatever the provider yields at
    // that moment.
    injectAppBoy(instance, appBoyProvider.get());
  }

  public static void injectAppBoy(GeneralBaseFragment instance, Appboy appBoy) {
    instance.appBoy = appBoy;
  }
}
