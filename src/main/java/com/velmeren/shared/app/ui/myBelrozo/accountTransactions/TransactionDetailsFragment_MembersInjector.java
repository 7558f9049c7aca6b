/*
 * Dagger members injector for TransactionDetailsFragment. injectMembers first gives the Appboy
 * instance to the base-fragment injector and then stores a TransactionDebitingPresenter in
 * mTransactionPresenter. The presenter type is the same one injected into
 * TransactionDebitingFragment. Each provider is asked once per injectMembers call, and the static
 * injectMTransactionPresenter lets the presenter be set without the Appboy step.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.TransactionDebitingPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionDetailsFragment_MembersInjector implements MembersInjector<TransactionDetailsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<TransactionDebitingPresenter> mTransactionPresenterProvider;

  public TransactionDetailsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<TransactionDebitingPresenter> mTransactionPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mTransactionPresenterProvider = mTransactionPresenterProvider;
  }

  public static MembersInjector<TransactionDetailsFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<TransactionDebitingPresenter> mTransactionPresenterProvider) {
    return new TransactionDetailsFragment_MembersInjector(appBoyProvider, mTransactionPresenterProvider);
  }

  @Override
  public void injectMembers(TransactionDetailsFragment instance) {
    com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMTransactionPresenter(instance, mTransactionPresenterProvider.get());
  }

  public static void injectMTransactionPresenter(TransactionDetailsFragment instance,
      TransactionDebitingPresenter mTransactionPresenter) {
    // Plain field write, so mTransactionPresenter must not be private in the fragment.
    instance.mTransactionPresenter = mTransactionPresenter;
  }
}
