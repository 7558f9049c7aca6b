package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.PaymentAddDebitCardPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentAddDebitCardFragment_MembersInjector implements MembersInjector<PaymentAddDebitCardFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentAddDebitCardPresenter> mAddDebitCardPresenterProvider;

  public PaymentAddDebitCardFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PaymentAddDebitCardPresenter> mAddDebitCardPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mAddDebitCardPresenterProvider = mAddDebitCardPresenterProvider;
  }

  public static MembersInjector<PaymentAddDebitCardFragment> create(Provider<Appboy> appBoyProvider,
      Provider<PaymentAddDebitCardPresenter> mAddDebitCardPresenterProvider) {
    return new PaymentAddDebitCardFragment_MembersInjector(appBoyProvider,
        mAddDebitCardPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentAddDebitCardFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMAddDebitCardPresenter(instance, mAddDebitCardPresenterProvider.get());
  }

  public static void injectMAddDebitCardPresenter(PaymentAddDebitCardFragment instance,
      PaymentAddDebitCardPresenter mAddDebitCardPresenter) {
    instance.mAddDebitCardPresenter = mAddDebitCardPresenter;
  }
}
