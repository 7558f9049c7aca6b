/*
 * Builds a fully injected PaymentBankDetailsFragment for Dagger. The constructor stores three
 * providers. get() creates a bare fragment through newInstance(), sets its Appboy field through
 * the base-fragment injector, then sets its payment view model and user profile presenter through
 * the fragment's own members injector. Each get() call asks every provider for a new value, so
 * whether those values are shared is decided by the providers.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfilePresenter;
import com.appboy.Appboy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentBankDetailsFragment_Factory implements Factory<PaymentBankDetailsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentViewModel> paymentViewModelProvider;

  private final Provider<UserProfilePresenter> userProfilePresenterProvider;

  public PaymentBankDetailsFragment_Factory(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.paymentViewModelProvider = paymentViewModelProvider;
    this.userProfilePresenterProvider = userProfilePresenterProvider;
  }

  @Override
  public PaymentBankDetailsFragment get() {
    // The fragment is built with its no-argument constructor first and its fields are filled only
    // afterwards, so they are still null inside the constructor.
    PaymentBankDetailsFragment instance = newInstance();
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    PaymentBankDetailsFragment_MembersInjector.injectPaymentViewModel(instance, paymentViewModelProvider.get());
    PaymentBankDetailsFragment_MembersInjector.injectUserProfilePresenter(instance, userProfilePresenterProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is fetched until get() runs.
   */
  public static PaymentBankDetailsFragment_Factory create(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    return new PaymentBankDetailsFragment_Factory(appBoyProvider, paymentViewModelProvider, userProfilePresenterProvider);
  }

  public static PaymentBankDetailsFragment newInstance() {
    return new PaymentBankDetailsFragment();
  }
}
