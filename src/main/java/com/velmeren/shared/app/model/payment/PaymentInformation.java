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

	/** The name of the member who owns the account the payment is taken from. */
	protected String accountOwnerFirstName;
	protected String accountOwnerLastName;

	public PaymentType getPaymentType() {
		return paymentType;
	}

	public String getAccountOwnerFirstName() {
		return accountOwnerFirstName;
	}

	public void setAccountOwnerFirstName(String accountOwnerFirstName) {
		this.accountOwnerFirstName = accountOwnerFirstName;
	}

	public String getAccountOwnerLastName() {
		return accountOwnerLastName;
	}

	public void setAccountOwnerLastName(String accountOwnerLastName) {
		this.accountOwnerLastName = accountOwnerLastName;
	}
}
