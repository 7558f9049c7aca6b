/*
 * Fills the injected fields of a PaymentBankDetailsFragment that already exists, rather than
 * constructing one. injectMembers pulls one value from each of the three stored providers. It
 * writes the Appboy field through the base-fragment injector, then the payment view model and user
 * profile presenter through the static setters below. The factory in this package calls those same
 * setters, so both paths assign the fields identically.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfilePresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentBankDetailsFragment_MembersInjector implements MembersInjector<PaymentBankDetailsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentViewModel> paymentViewModelProvider;

  private final Provider<UserProfilePresenter> userProfilePresenterProvider;

  public PaymentBankDetailsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.paymentViewModelProvider = paymentViewModelProvider;
    this.userProfilePresenterProvider = userProfilePresenterProvider;
  }

  public static MembersInjector<PaymentBankDetailsFragment> create(
      Provider<Appboy> appBoyProvider, Provider<PaymentViewModel> paymentViewModelProvider,
      Provider<UserProfilePresenter> userProfilePresenterProvider) {
    return new PaymentBankDetailsFragment_MembersInjector(appBoyProvider, paymentViewModelProvider, userProfilePresenterProvider);
  }

  @Override
  public void injectMembers(PaymentBankDetailsFragment instance) {
    // The inherited field is set before the subclass fields, in the same order the factory uses.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectPaymentViewModel(instance, paymentViewModelProvider.get());
    injectUserProfilePresenter(instance, userProfilePresenterProvider.get());
  }

  /**
   * Writes the field directly, so paymentViewModel must stay visible to this package; a null
   * argument is stored as given.
   */
  public static void injectPaymentViewModel(PaymentBankDetailsFragment instance,
      PaymentViewModel paymentViewModel) {
    instance.paymentViewModel = paymentViewModel;
  }

  public static void injectUserProfilePresenter(PaymentBankDetailsFragment instance,
      UserProfilePresenter userProfilePresenter) {
    instance.userProfilePresenter = userProfilePresenter;
  }
}
