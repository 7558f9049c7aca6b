package com.velmeren.shared.app.model.payment;

/**
 * Encapsulates only the bank account (direct debit) data of a member.
 */
public class DirectDebit extends PaymentInformation {

	String accountIban;
	String accountBic;

	public DirectDebit() {
		super();
		this.paymentType = PaymentType.directdebitingsystem;
	}

	public String getAccountIban() {
		return accountIban;
	}

	public String getAccountBic() {
		return accountBic;
	}
}
