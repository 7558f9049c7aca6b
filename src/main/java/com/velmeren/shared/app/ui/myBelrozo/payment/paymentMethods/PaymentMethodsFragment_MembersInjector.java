/*
 * Sets the dependencies of an already-built PaymentMethodsFragment. create() wraps the Appboy and
 * payment view model providers, and injectMembers reads each provider once per call. It assigns
 * Appboy through the shared base-fragment injector before assigning the payment view model.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsFragment_MembersInjector implements MembersInjector<PaymentMethodsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentViewModel> paymentViewModelProvider;

  public PaymentMethodsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> paymentViewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.paymentViewModelProvider = paymentViewModelProvider;
  }

  public static MembersInjector<PaymentMethodsFragment> create(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> paymentViewModelProvider) {
    return new PaymentMethodsFragment_MembersInjector(appBoyProvider, paymentViewModelProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectPaymentViewModel(instance, paymentViewModelProvider.get());
  }

  /**
   * Direct field write on the fragment, so paymentViewModel must stay visible to this package;
   * being static, it can be reused by other injection code that holds no providers.
   */
  public static void injectPaymentViewModel(PaymentMethodsFragment instance,
      PaymentViewModel paymentViewModel) {
    instance.paymentViewModel = paymentViewModel;
  }
}
