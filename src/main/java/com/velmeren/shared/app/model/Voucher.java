/*
 * Holds a voucher's credit amount, description, code and usedTo value, with value equality over
 * all four fields. There are no setters or constructor arguments, so fields stay 0 or null unless
 * same-package code or reflection assigns them.
 */
package com.velmeren.shared.app.model;

public class Voucher {

	public static final String TAG = "Voucher";

    int freecredit;
	String description;
	int code;
	int usedTo;


	public int getFreecredit() {
		return freecredit;
	}

	public String getDescription() {
		return description;
	}

	public int getCode() {
		return code;
	}

	public int getUsedTo() {
		return usedTo;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Compares exact classes rather than using instanceof, so a subclass instance never equals
		// a Voucher.
		if (o == null || Voucher.class != o.getClass()) return false;

		Voucher voucher = (Voucher) o;

		if (freecredit != voucher.freecredit) return false;
		if (code != voucher.code) return false;
		if (usedTo != voucher.usedTo) return false;
		return !(description != null ? !description.equals(voucher.description) : voucher.description != null);

	}

	@Override
	public int hashCode() {
		// Example: freecredit 1, null description, code 2 and usedTo 3 give 1, then 31, then 963,
		// then 29856.
		int result = freecredit;
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + code;
		result = 31 * result + usedTo;
		return result;
	}

	@Override
	public String toString() {
		return "Voucher{" +
				"freecredit=" + freecredit +
				", description='" + description + '\'' +
				", code=" + code +
				", usedTo=" + usedTo +
				'}';
	}
}
