/*
 * Holds total and unread message counts that Gson reads from JSON, with value equality over both
 * fields.
 */
package com.velmeren.shared.app.network.mail;

import com.google.gson.annotations.SerializedName;

public class MessageCount {
	/**
	 * Gson fills these fields from the hyphenated JSON keys, not from the field names.
	 */
	@SerializedName("number-of-items")
	public int total;
	@SerializedName("unread-items")
	public int unreadItems;
	
	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || MessageCount.class != o.getClass()) return false;
		
		MessageCount that = (MessageCount) o;
		
		if (unreadItems != that.unreadItems) return false;
		return total == that.total;
	}
	@Override public int hashCode() {
		// Combines both fields on a base of 31. For example, unreadItems 2 and total 5 give 31*2+5
		// = 67.
		int result = unreadItems;
		result = 31 * result + total;
		return result;
	}
	@Override public String toString() {
		return "MessageCount{" +
				"unreadItems=" + unreadItems +
				", total=" + total +
				'}';
	}
}
