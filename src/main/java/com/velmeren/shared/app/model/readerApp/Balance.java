/*
 * Holds an amount and its currency as Gson maps them, and lets callers change both. It formats the
 * amount for display and carries the pair through an Android Parcel. equals and hashCode both use
 * amount and currency, so two balances with the same values, nulls included, are equal.
 */
package com.velmeren.shared.app.model.readerApp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.Locale;

/**
 * The advisor's balance: an amount in a currency.
 */
public class Balance implements Parcelable
{

	@Expose
	@SerializedName("amount")
	private Double	amount;
	@Expose
	@SerializedName("currency")
	private String	currency;

	/**
	 * @return The amount
	 */
	public Double getAmount()
	{
		return amount;
	}

	/**
	 * @param amount
	 *          The amount
	 */
	public void setAmount( final Double amount )
	{
		this.amount = amount;
	}

	/**
	 * @return The amount with two decimals in the user's locale, or an empty text without amount
	 */
	public String getAmountString()
	{
		// For 12.5 this gives "12.50" in an English locale and "12,50" in a German one. The
		// currency is not appended.
		return amount == null ? "" : String.format(Locale.getDefault(), "%.2f", amount);
	}

	/**
	 * @return The currency
	 */
	public String getCurrency()
	{
		return currency;
	}

	/**
	 * @param currency
	 *          The currency
	 */
	public void setCurrency( final String currency )
	{
		this.currency = currency;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode()
	{
		return new HashCodeBuilder().append(amount).append(currency).toHashCode();
	}

	@Override
	public boolean equals( final Object other )
	{
		if (other == this)
			return true;
		// null fails instanceof, so equals(null) is false.
		if (!( other instanceof Balance ))
			return false;

		final Balance balance = (Balance) other;
		return new EqualsBuilder().append(amount, balance.amount).append(currency, balance.currency).isEquals();
	}

	// Parcelable
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Order must match createFromParcel: amount, then currency.
	 */
	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeValue(amount);
		dest.writeValue(currency);
	}

	public static final Creator<Balance>	CREATOR	= new Creator<Balance>() {
		@Override
		public Balance createFromParcel( final Parcel in )
		{
			final Balance balance = new Balance();
			// The amount is read as a boxed Double, so a null amount written by writeValue comes
			// back as null rather than 0.
			balance.amount = (Double) in.readValue(Double.class.getClassLoader());
			balance.currency = (String) in.readValue(String.class.getClassLoader());
			return balance;
		}

		@Override
		public Balance[] newArray( final int size )
		{
			return new Balance[size];
		}
	};
}
