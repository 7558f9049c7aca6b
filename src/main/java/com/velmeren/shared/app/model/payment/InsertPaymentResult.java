package com.velmeren.shared.app.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velmeren.shared.app.model.errors.InsertPaymentError;

/**
 * The server's answer to storing a card or a bank account: its error tells what was refused.
 */
public class InsertPaymentResult {

	@Expose
	@SerializedName("error")
	private InsertPaymentError error;

	public InsertPaymentError getError() {
		return error;
	}
}
