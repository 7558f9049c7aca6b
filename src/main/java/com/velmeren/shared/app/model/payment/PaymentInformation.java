package com.velmeren.shared.app.model.payment;

/**
 * The payment data a member enters; subclasses carry the data of one payment type.
 */
public abstract class PaymentInformation {

	public enum PaymentType {
		creditcard,
		directdebitingsystem
	}

	protected PaymentType paymentType;

	public PaymentType getPaymentType() {
		return paymentType;
	}
}
