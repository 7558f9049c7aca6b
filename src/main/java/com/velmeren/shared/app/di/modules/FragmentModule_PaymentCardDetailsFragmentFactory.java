/*
 * Supplies a PaymentCardDetailsFragment from a FragmentModule through Dagger's Factory interface,
 * holding only the module reference.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentCardDetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_PaymentCardDetailsFragmentFactory
    implements Factory<PaymentCardDetailsFragment> {
  private final FragmentModule module;

  public FragmentModule_PaymentCardDetailsFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public PaymentCardDetailsFragment get() {
    return paymentCardDetailsFragment(module);
  }

  public static FragmentModule_PaymentCardDetailsFragmentFactory create(FragmentModule module) {
    return new FragmentModule_PaymentCardDetailsFragmentFactory(module);
  }

  /**
   * Both get and outside callers reach the module here; a null from paymentCardDetailsFragment
   * becomes a NullPointerException carrying the shown message instead of an empty binding, and
   * since no result is stored each call asks the module again.
   */
  public static PaymentCardDetailsFragment paymentCardDetailsFragment(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.paymentCardDetailsFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
