package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.PaymentAddCreditCardPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentAddCreditCardFragment_MembersInjector implements MembersInjector<PaymentAddCreditCardFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentAddCreditCardPresenter> mPaymentAddCreditCardPresenterProvider;

  public PaymentAddCreditCardFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PaymentAddCreditCardPresenter> mPaymentAddCreditCardPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mPaymentAddCreditCardPresenterProvider = mPaymentAddCreditCardPresenterProvider;
  }

  public static MembersInjector<PaymentAddCreditCardFragment> create(Provider<Appboy> appBoyProvider,
      Provider<PaymentAddCreditCardPresenter> mPaymentAddCreditCardPresenterProvider) {
    return new PaymentAddCreditCardFragment_MembersInjector(appBoyProvider,
        mPaymentAddCreditCardPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentAddCreditCardFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMPaymentAddCreditCardPresenter(instance, mPaymentAddCreditCardPresenterProvider.get());
  }

  public static void injectMPaymentAddCreditCardPresenter(PaymentAddCreditCardFragment instance,
      PaymentAddCreditCardPresenter mPaymentAddCreditCardPresenter) {
    instance.mPaymentAddCreditCardPresenter = mPaymentAddCreditCardPresenter;
  }
}
