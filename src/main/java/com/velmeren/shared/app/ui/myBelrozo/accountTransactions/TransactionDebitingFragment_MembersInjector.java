/*
 * Dagger members injector that fills the two injected fields of a TransactionDebitingFragment from
 * the two providers given at construction. injectMembers runs the base-fragment injector first,
 * passing it the Appboy instance, and then sets the presenter. Each call to injectMembers calls
 * get() once on each provider. The static injectMTransactionDebitingPresenter can set the
 * presenter field on its own, without the Appboy step.
 */
package com.velmeren.shared.app.ui.myBelrozo.accountTransactions;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.TransactionDebitingPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionDebitingFragment_MembersInjector implements MembersInjector<TransactionDebitingFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<TransactionDebitingPresenter> mTransactionDebitingPresenterProvider;

  public TransactionDebitingFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<TransactionDebitingPresenter> mTransactionDebitingPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mTransactionDebitingPresenterProvider = mTransactionDebitingPresenterProvider;
  }

  public static MembersInjector<TransactionDebitingFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<TransactionDebitingPresenter> mTransactionDebitingPresenterProvider) {
    return new TransactionDebitingFragment_MembersInjector(appBoyProvider, mTransactionDebitingPresenterProvider);
  }

  @Override
  public void injectMembers(TransactionDebitingFragment instance) {
    // Base-class fields are filled before the subclass field, so the presenter is assigned last.
    com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMTransactionDebitingPresenter(instance, mTransactionDebitingPresenterProvider.get());
  }

  public static void injectMTransactionDebitingPresenter(TransactionDebitingFragment instance,
      TransactionDebitingPresenter mTransactionDebitingPresenter) {
    // Writes the field directly, so the fragment's field must stay visible to this package and
    // must not be private.
    instance.mTransactionDebitingPresenter = mTransactionDebitingPresenter;
  }
}
