/*
 * Injects the two dependencies of an existing PaymentCardDetailsFragment. injectMembers takes a
 * fresh value from the Appboy provider and writes it through the base-fragment injector, then
 * takes one from the view model provider and writes it through injectViewModel. The static
 * injectViewModel is shared with the card details factory, so both paths set the field the same
 * way.
 */
package com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCardDetailsFragment_MembersInjector implements MembersInjector<PaymentCardDetailsFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PaymentViewModel> viewModelProvider;

  public PaymentCardDetailsFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PaymentViewModel> viewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PaymentCardDetailsFragment> create(
      Provider<Appboy> appBoyProvider, Provider<PaymentViewModel> viewModelProvider) {
    return new PaymentCardDetailsFragment_MembersInjector(appBoyProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PaymentCardDetailsFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns straight to the package-visible field with no null check.
   */
  public static void injectViewModel(PaymentCardDetailsFragment instance,
      PaymentViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
