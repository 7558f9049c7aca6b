/*
 * Builds the "req=" API call that stores a bank account for direct debit. The IBAN, the BIC and
 * the owner's first and last names from a DirectDebit become parameters. The answer is read into
 * InsertPaymentResult, the same result type that the credit card request uses.
 */
package com.velmeren.shared.app.network.payment;

import com.velmeren.shared.app.model.payment.DirectDebit;
import com.velmeren.shared.app.model.payment.InsertPaymentResult;
import com.velmeren.shared.app.network.BelrozoRequest;

/**
 * Stores a member's bank account: req=insertbankaccount with the account's fields.
 */
public class DirectDebitRequest extends BelrozoRequest<InsertPaymentResult> {

    public DirectDebitRequest(DirectDebit directDebit, String url) {
        super(url, InsertPaymentResult.class);
        addURLParameter("req", "insertbankaccount");
        addURLParameter("accountIban", directDebit.getAccountIban());
        addURLParameter("accountBic", directDebit.getAccountBic());
        addURLParameter("accountOwnerFirstName", directDebit.getAccountOwnerFirstName());
        addURLParameter("accountOwnerLastName", directDebit.getAccountOwnerLastName());
    }
}
