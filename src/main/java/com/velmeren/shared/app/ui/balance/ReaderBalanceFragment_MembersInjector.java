/*
 * Fills a ReaderBalanceFragment's injected fields from two providers. The Appboy instance is set
 * through the base fragment's injector, and the presenter is assigned directly to the
 * package-visible field. Each injectMembers call asks each provider for a value again.
 */
package com.velmeren.shared.app.ui.balance;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderBalanceFragment_MembersInjector implements MembersInjector<ReaderBalanceFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ReaderBalancePresenter> mReaderBalancePresenterProvider;

  public ReaderBalanceFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ReaderBalancePresenter> mReaderBalancePresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mReaderBalancePresenterProvider = mReaderBalancePresenterProvider;
  }

  public static MembersInjector<ReaderBalanceFragment> create(Provider<Appboy> appBoyProvider,
      Provider<ReaderBalancePresenter> mReaderBalancePresenterProvider) {
    return new ReaderBalanceFragment_MembersInjector(appBoyProvider, mReaderBalancePresenterProvider);
  }

  @Override
  public void injectMembers(ReaderBalanceFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMReaderBalancePresenter(instance, mReaderBalancePresenterProvider.get());
  }

  /**
   * Static so other injectors or a component can set just this field; it assigns whatever value it
   * is given, without a null check.
   */
  public static void injectMReaderBalancePresenter(ReaderBalanceFragment instance,
      ReaderBalancePresenter mReaderBalancePresenter) {
    instance.mReaderBalancePresenter = mReaderBalancePresenter;
  }
}
