package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.common.android.utils.interfaces.Command;

/**
 * Callbacks for switching the active payment method.
 */
public interface PaymentChangeCurrentTypeView {

    void onPaymentMethodChangedToBank(Command<PaymentResponse> showAlert, PaymentResponse paymentResponse);

    void onPaymentMethodChangedToCreditCard(Command<PaymentResponse> showAlert, PaymentResponse paymentResponse);

    void onPaymentMethodChangeFailed(Exception e);
}
