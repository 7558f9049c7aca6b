/*
 * Carries the entered card fields as strings on top of PaymentInformation and tags each new
 * instance as a credit card in its constructor. Setting the number runs a Luhn checksum, but a
 * failed check only logs a verbose message and the number is stored either way, so callers that
 * need a valid number must call luhnTest themselves. equals, hashCode and toString cover only the
 * seven card fields declared here.
 */
package com.velmeren.shared.app.model.payment;

import com.common.android.utils.logging.Logger;

/**
 * Encapsulates only CreditCard data. Used to simplify the Activity.
 */
public class CreditCard extends PaymentInformation {

	String creditCardNumber;
	String creditCardCompany;
	String creditCardExpirationMonth;
	String creditCardExpirationYear;
	String creditCardValidationCode;
	String creditCardHolderFirstname;
	String creditCardHolderLastname;

	public CreditCard() {
		super();
		// paymentType is inherited from PaymentInformation; setting it here means code that reads
		// it sees the credit card type without any setter call.
		this.paymentType = PaymentType.creditcard;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		// luhnTest dereferences its argument, so passing null throws NullPointerException before
		// the field is assigned.
		if (!luhnTest(creditCardNumber)) Logger.v("Creditcard", "Not a valid credit card number");

		this.creditCardNumber = creditCardNumber;
	}

	public String getCreditCardHolderFirstname() {
		return creditCardHolderFirstname;
	}

	public void setCreditCardHolderFirstname(String creditCardHolderFirstname) {
		this.creditCardHolderFirstname = creditCardHolderFirstname;
	}

	public String getCreditCardHolderLastname() {
		return creditCardHolderLastname;
	}

	public void setCreditCardHolderLastname(String creditCardHolderLastname) {
		this.creditCardHolderLastname = creditCardHolderLastname;
	}

	public String getCreditCardCompany() {
		return creditCardCompany;
	}

	public void setCreditCardCompany(String creditCardCompany) {
		this.creditCardCompany = creditCardCompany;
	}

	public String getCreditCardExpirationMonth() {
		return creditCardExpirationMonth;
	}

	public void setCreditCardExpirationMonth(String creditCardExpirationMonth) {
		this.creditCardExpirationMonth = creditCardExpirationMonth;
	}

	public String getCreditCardExpirationYear() {
		return creditCardExpirationYear;
	}

	public void setCreditCardExpirationYear(String creditCardExpirationYear) {
		this.creditCardExpirationYear = creditCardExpirationYear;
	}

	public String getCreditCardValidationCode() {
		return creditCardValidationCode;
	}

	public void setCreditCardValidationCode(String creditCardValidationCode) {
		this.creditCardValidationCode = creditCardValidationCode;
	}

	/**
	 * Luhn checksum test.
	 *
	 * @param number Credit card number
	 * @return true if valid form
	 */
	public static boolean luhnTest(String number) {
		int s1 = 0, s2 = 0;
		// Reversing puts the check digit at index 0, so even indices hold the digits added as they
		// are and odd indices hold the doubled ones, whatever the length. A null argument throws
		// here, and an empty string skips the loop and returns true.
		String reverse = new StringBuffer(number).reverse().toString();
		for (int i = 0; i < reverse.length(); i++) {
			// Character.digit returns -1 for any non-digit, such as a space or dash, and that -1
			// enters the sums unchanged.
			int digit = Character.digit(reverse.charAt(i), 10);
			if (i % 2 == 0) {//this is for odd digits, they are 1-indexed in the algorithm
				s1 += digit;
			} else {//add 2 * digit for 0-4, add 2 * digit - 9 for 5-9
				s2 += 2 * digit;
				if (digit >= 5) {
					// Subtracting 9 equals adding the digits of the doubled value: 8 doubles to
					// 16, and 16 - 9 = 7 = 1 + 6.
					s2 -= 9;
				}
			}
		}
		// Example: 79927398713 reversed is 31789372997. The even-index digits 3, 7, 9, 7, 9, 7 sum
		// to 42, and the odd-index digits 1, 8, 3, 2, 9 become 2, 7, 6, 4, 9, summing to 28. Since
		// 70 % 10 is 0, the number passes.
		return (s1 + s2) % 10 == 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Exact class comparison keeps equals symmetric; the inherited paymentType and any other
		// PaymentInformation state are not compared, so two cards with equal card fields count as
		// equal whatever those hold.
		if (o == null || CreditCard.class != o.getClass()) return false;

		CreditCard that = (CreditCard) o;

		if (creditCardNumber != null ? !creditCardNumber.equals(that.creditCardNumber) : that.creditCardNumber != null)
			return false;
		if (creditCardCompany != null ? !creditCardCompany.equals(that.creditCardCompany) : that.creditCardCompany != null)
			return false;
		if (creditCardExpirationMonth != null ? !creditCardExpirationMonth.equals(that.creditCardExpirationMonth) : that.creditCardExpirationMonth != null)
			return false;
		if (creditCardExpirationYear != null ? !creditCardExpirationYear.equals(that.creditCardExpirationYear) : that.creditCardExpirationYear != null)
			return false;
		if (creditCardValidationCode != null ? !creditCardValidationCode.equals(that.creditCardValidationCode) : that.creditCardValidationCode != null)
			return false;
		if (creditCardHolderFirstname != null ? !creditCardHolderFirstname.equals(that.creditCardHolderFirstname) : that.creditCardHolderFirstname != null)
			return false;
		return creditCardHolderLastname != null ? creditCardHolderLastname.equals(that.creditCardHolderLastname) : that.creditCardHolderLastname == null;
	}

	@Override
	public int hashCode() {
		int result = creditCardNumber != null ? creditCardNumber.hashCode() : 0;
		result = 31 * result + (creditCardCompany != null ? creditCardCompany.hashCode() : 0);
		result = 31 * result + (creditCardExpirationMonth != null ? creditCardExpirationMonth.hashCode() : 0);
		result = 31 * result + (creditCardExpirationYear != null ? creditCardExpirationYear.hashCode() : 0);
		result = 31 * result + (creditCardValidationCode != null ? creditCardValidationCode.hashCode() : 0);
		result = 31 * result + (creditCardHolderFirstname != null ? creditCardHolderFirstname.hashCode() : 0);
		result = 31 * result + (creditCardHolderLastname != null ? creditCardHolderLastname.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CreditCard{" +
				"creditCardNumber='" + creditCardNumber + '\'' +
				", creditCardCompany='" + creditCardCompany + '\'' +
				", creditCardExpirationMonth='" + creditCardExpirationMonth + '\'' +
				", creditCardExpirationYear='" + creditCardExpirationYear + '\'' +
				", creditCardValidationCode='" + creditCardValidationCode + '\'' +
				", creditCardHolderFirstname='" + creditCardHolderFirstname + '\'' +
				", creditCardHolderLastname='" + creditCardHolderLastname + '\'' +
				'}';
	}
}
