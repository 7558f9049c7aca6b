package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.json.paymentResponse.BankAccountData;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.common.android.utils.interfaces.Command;

/**
 * Callbacks for adding a bank account and showing the stored one.
 */
public interface PaymentAddDebitCardView {

    void onInsertSuccess(Command<PaymentResponse> onSuccessHandler, PaymentResponse paymentResponse);

    void onInsertFailed(Exception e);

    void showBankInfo(BankAccountData bankAccountData);
}
