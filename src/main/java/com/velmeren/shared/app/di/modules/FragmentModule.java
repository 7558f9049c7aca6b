package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentBankDetailsFragment;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentDetails.PaymentCardDetailsFragment;

/**
 * Hands out the payment detail fragments. Each call builds a new fragment.
 */
public class FragmentModule {

    public PaymentBankDetailsFragment paymentBankDetailsFragment() {
        return new PaymentBankDetailsFragment();
    }

    public PaymentCardDetailsFragment paymentCardDetailsFragment() {
        return new PaymentCardDetailsFragment();
    }
}
