/*
 * Supplies a PaymentBankDetailsFragment from a FragmentModule through Dagger's Factory interface.
 * get forwards the stored module to the static paymentBankDetailsFragment method, which calls the
 * module's method of that name and throws NullPointerException if it returns null; nothing is
 * cached, so each get repeats the module call.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentBankDetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_PaymentBankDetailsFragmentFactory
    implements Factory<PaymentBankDetailsFragment> {
  private final FragmentModule module;

  public FragmentModule_PaymentBankDetailsFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public PaymentBankDetailsFragment get() {
    return paymentBankDetailsFragment(module);
  }

  public static FragmentModule_PaymentBankDetailsFragmentFactory create(FragmentModule module) {
    return new FragmentModule_PaymentBankDetailsFragmentFactory(module);
  }

  public static PaymentBankDetailsFragment paymentBankDetailsFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.paymentBankDetailsFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
