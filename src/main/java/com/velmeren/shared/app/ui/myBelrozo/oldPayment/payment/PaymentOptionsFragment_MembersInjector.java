package com.velmeren.shared.app.ui.myBelrozo.oldPayment.payment;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.PaymentOptionsPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentOptionsFragment_MembersInjector implements MembersInjector<PaymentOptionsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentOptionsPresenter> mPaymentOptionsPresenterProvider;

  public PaymentOptionsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PaymentOptionsPresenter> mPaymentOptionsPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mPaymentOptionsPresenterProvider = mPaymentOptionsPresenterProvider;
  }

  public static MembersInjector<PaymentOptionsFragment> create(Provider<Appboy> appBoyProvider,
      Provider<PaymentOptionsPresenter> mPaymentOptionsPresenterProvider) {
    return new PaymentOptionsFragment_MembersInjector(appBoyProvider,
        mPaymentOptionsPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentOptionsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMPaymentOptionsPresenter(instance, mPaymentOptionsPresenterProvider.get());
  }

  public static void injectMPaymentOptionsPresenter(PaymentOptionsFragment instance,
      PaymentOptionsPresenter mPaymentOptionsPresenter) {
    instance.mPaymentOptionsPresenter = mPaymentOptionsPresenter;
  }
}
