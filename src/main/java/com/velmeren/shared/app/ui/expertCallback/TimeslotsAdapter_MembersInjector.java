/*
 * Fills the date helper field of a TimeslotsAdapter through Dagger's MembersInjector contract:
 * create wraps the provider, and each injectMembers call takes one helper from it and stores it
 * through the static setter.
 */
package com.velmeren.shared.app.ui.expertCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeslotsAdapter_MembersInjector implements MembersInjector<TimeslotsAdapter> {
  private final Provider<CallbackDateHelper> mCallbackDateHelperProvider;

  public TimeslotsAdapter_MembersInjector(Provider<CallbackDateHelper> mCallbackDateHelperProvider) {
    this.mCallbackDateHelperProvider = mCallbackDateHelperProvider;
  }

  public static MembersInjector<TimeslotsAdapter> create(Provider<CallbackDateHelper> mCallbackDateHelperProvider) {
    return new TimeslotsAdapter_MembersInjector(mCallbackDateHelperProvider);
  }

  @Override
  public void injectMembers(TimeslotsAdapter instance) {
    injectMCallbackDateHelper(instance, mCallbackDateHelperProvider.get());
  }

  /**
   * Static, so other Dagger code can set the field without building an injector; the value is
   * assigned as given, with no null check.
   */
  public static void injectMCallbackDateHelper(TimeslotsAdapter instance, CallbackDateHelper mCallbackDateHelper) {
    instance.mCallbackDateHelper = mCallbackDateHelper;
  }
}
