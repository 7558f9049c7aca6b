/*
 * Creates PaymentCardDetailsFragment instances for Dagger with two dependencies. get() constructs
 * the fragment through newInstance(), sets the inherited Appboy field via the base-fragment
 * injector, and then sets the payment view model via the fragment's members injector. Providers
 * are stored at construction and queried again on every get() call.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel;
import com.appboy.Appboy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCardDetailsFragment_Factory implements Factory<PaymentCardDetailsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentViewModel> viewModelProvider;

  public PaymentCardDetailsFragment_Factory(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> viewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PaymentCardDetailsFragment get() {
    PaymentCardDetailsFragment instance = newInstance();
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    PaymentCardDetailsFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    return instance;
  }

  public static PaymentCardDetailsFragment_Factory create(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> viewModelProvider) {
    return new PaymentCardDetailsFragment_Factory(appBoyProvider, viewModelProvider);
  }

  /**
   * Static, so a bare fragment can be created without a factory; the result has no fields
   * injected.
   */
  public static PaymentCardDetailsFragment newInstance() {
    return new PaymentCardDetailsFragment();
  }
}
