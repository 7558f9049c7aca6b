/*
 * Dagger members injector for TransactionsFragment. injectMembers first gives the Appboy instance
 * to the base-fragment injector and then sets mTransactionsPresenter from its provider.
 * TransactionsFragment.onCreate triggers this through the application component, before the
 * fragment first uses the presenter in onViewCreated. Each provider is asked once per call, and
 * the static setter can assign the presenter alone.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.TransactionsPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsFragment_MembersInjector implements MembersInjector<TransactionsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<TransactionsPresenter> mTransactionsPresenterProvider;

  public TransactionsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<TransactionsPresenter> mTransactionsPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mTransactionsPresenterProvider = mTransactionsPresenterProvider;
  }

  public static MembersInjector<TransactionsFragment> create(Provider<Appboy> appBoyProvider,
      Provider<TransactionsPresenter> mTransactionsPresenterProvider) {
    return new TransactionsFragment_MembersInjector(appBoyProvider, mTransactionsPresenterProvider);
  }

  @Override
  public void injectMembers(TransactionsFragment instance) {
    com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMTransactionsPresenter(instance, mTransactionsPresenterProvider.get());
  }

  public static void injectMTransactionsPresenter(TransactionsFragment instance,
      TransactionsPresenter mTransactionsPresenter) {
    // Direct field write, so the @Inject field in TransactionsFragment must not be private.
    instance.mTransactionsPresenter = mTransactionsPresenter;
  }
}
