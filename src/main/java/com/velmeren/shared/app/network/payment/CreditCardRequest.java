/*
 * Builds the "req=" API call that stores a credit card. The constructor fills the URL parameters
 * from a CreditCard and names InsertPaymentResult as the class that BelrozoRequest.parseResponse
 * reads the JSON answer into.
 */
package com.velmeren.shared.app.network.payment;

import com.velmeren.shared.app.model.payment.CreditCard;
import com.velmeren.shared.app.model.payment.InsertPaymentResult;
import com.velmeren.shared.app.network.BelrozoRequest;

/**
 * Stores a member's credit card: req=insertcreditcard with the card's fields.
 */
public class CreditCardRequest extends BelrozoRequest<InsertPaymentResult> {

    public CreditCardRequest(CreditCard creditCard, String url) {
        super(url, InsertPaymentResult.class);
        addURLParameter("req", "insertcreditcard");
        // The expiry month and year go as separate fields, as do the holder's first and last
        // names. Each value is copied from the CreditCard getter without any check here.
        addURLParameter("creditCardNumber", creditCard.getCreditCardNumber());
        addURLParameter("creditCardCompany", creditCard.getCreditCardCompany());
        addURLParameter("creditCardExpirationMonth", creditCard.getCreditCardExpirationMonth());
        addURLParameter("creditCardExpirationYear", creditCard.getCreditCardExpirationYear());
        addURLParameter("creditCardValidationCode", creditCard.getCreditCardValidationCode());
        addURLParameter("creditCardHolderFirstname", creditCard.getCreditCardHolderFirstname());
        addURLParameter("creditCardHolderLastname", creditCard.getCreditCardHolderLastname());
    }
}
