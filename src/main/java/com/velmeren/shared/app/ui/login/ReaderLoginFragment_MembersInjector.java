/*
 * Fills a ReaderLoginFragment's injected fields from two providers. injectMembers first sets the
 * base fragment's Appboy field through GeneralBaseFragment_MembersInjector, then sets the
 * LoginPresenter field. Each call takes a fresh get() from each provider.
 */
package com.velmeren.shared.app.ui.login;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderLoginFragment_MembersInjector implements MembersInjector<ReaderLoginFragment> {
    private final Provider<Appboy> appBoyProvider;

    private final Provider<LoginPresenter> mLoginPresenterProvider;

    public ReaderLoginFragment_MembersInjector(Provider<Appboy> appBoyProvider,
            Provider<LoginPresenter> mLoginPresenterProvider) {
        this.appBoyProvider = appBoyProvider;
        this.mLoginPresenterProvider = mLoginPresenterProvider;
    }

    public static MembersInjector<ReaderLoginFragment> create(Provider<Appboy> appBoyProvider,
            Provider<LoginPresenter> mLoginPresenterProvider) {
        return new ReaderLoginFragment_MembersInjector(appBoyProvider, mLoginPresenterProvider);
    }

    @Override
    public void injectMembers(ReaderLoginFragment instance) {
        GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
        injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    }

    /**
     * Writes the field directly, so mLoginPresenter must stay non-private and visible from this
     * package.
     */
    public static void injectMLoginPresenter(ReaderLoginFragment instance, LoginPresenter mLoginPresenter) {
        instance.mLoginPresenter = mLoginPresenter;
    }
}
