package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.common.android.utils.interfaces.Command;

/**
 * Callbacks of the payment options: the payment details, the payment public key and storing a
 * payment method.
 */
public interface PaymentOptionsView {

    void onPaymentDetailsReceived(Integer responseCode, PaymentResponse response);

    void onPaymentDetailsFailedToRecieve(Exception e);

    void onPaymentPublicKeyReceived(Command<PaymentResponse> internalOnSuccess, PaymentResponse response);

    void onPaymentPublicKeyFailedToRecieve(Exception e);

    void onInsertSuccess(Command<PaymentResponse> internalOnSuccess, PaymentResponse response);

    void onInsertFailed(Exception e);
}
