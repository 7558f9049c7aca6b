package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.json.paymentResponse.CreditCardData;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.common.android.utils.interfaces.Command;

/**
 * Callbacks for adding a credit card: the payment public key, storing the card and showing the
 * stored one.
 */
public interface PaymentAddCreditCardView {

    void onPaymentPublicKeyReceived(Command<PaymentResponse> command, PaymentResponse paymentResponse);

    void onPaymentPublicKeyFailedToRecieve(Exception e);

    void onInsertSuccess(Command<PaymentResponse> command, PaymentResponse paymentResponse);

    void onInsertFailed(Exception e);

    void showCardInfo(CreditCardData data);
}
