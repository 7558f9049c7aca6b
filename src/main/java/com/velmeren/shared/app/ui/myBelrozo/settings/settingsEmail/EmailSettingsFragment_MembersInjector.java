/*
 * Fills the injected fields of EmailSettingsFragment from two providers. injectMembers first sets
 * the base fragment's field through GeneralBaseFragment_MembersInjector, then the presenter. Each
 * provider is asked once per injectMembers call, so whether the fragment gets a shared or a new
 * presenter depends on how that provider is bound.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSettingsFragment_MembersInjector implements MembersInjector<EmailSettingsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<EmailSettingsPresenter> mEmailSettingsPresenterProvider;

  public EmailSettingsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<EmailSettingsPresenter> mEmailSettingsPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEmailSettingsPresenterProvider = mEmailSettingsPresenterProvider;
  }

  public static MembersInjector<EmailSettingsFragment> create(Provider<Appboy> appBoyProvider,
      Provider<EmailSettingsPresenter> mEmailSettingsPresenterProvider) {
    return new EmailSettingsFragment_MembersInjector(appBoyProvider,
        mEmailSettingsPresenterProvider);
  }

  @Override
  public void injectMembers(EmailSettingsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMEmailSettingsPresenter(instance, mEmailSettingsPresenterProvider.get());
  }

  public static void injectMEmailSettingsPresenter(EmailSettingsFragment instance,
      EmailSettingsPresenter mEmailSettingsPresenter) {
    // Writes the fragment field directly, so that field must stay visible in this package; a
    // private field would not compile here.
    instance.mEmailSettingsPresenter = mEmailSettingsPresenter;
  }
}
