/*
 * Holds one phone entry with an active flag, a number and a charge type, filled by Gson from the
 * "active", "number" and "chargeType" keys and passed on as a Parcelable. Only setNumber
 * normalizes the number, turning a leading "+" into "00". Gson and the parcel reader assign the
 * field directly, so numbers that arrive either way keep their plus sign. Equality, hashing and
 * the parcel all use the same three fields.
 */
package com.velmeren.shared.app.model.readerApp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class NewPhone implements Parcelable
{

	/**
	 * Filled from "active"; because it is boxed, it stays null when the key is absent.
	 */
	@Expose
	@SerializedName("active")
	private Boolean					isDefault;
	@Expose
	@SerializedName("number")
	private String					number;
	/**
	 * Filled from the "chargeType" key.
	 */
	@Expose
	@SerializedName("chargeType")
	private String					type;

	/**
	 * @return The isDefault
	 */
	public Boolean getIsDefault()
	{
		return isDefault;
	}

	/**
	 * @param isDefault2
	 *          The active
	 */
	public void setIsDefault( final Boolean isDefault2 )
	{
		this.isDefault = isDefault2;
	}

	/**
	 * @return The number
	 */
	public String getNumber()
	{
		return number;
	}

	/**
	 * @param number2
	 *          The number2
	 */
	public void setNumber( final String number2 )
	{
		this.number = number2 != null && number2.startsWith("+") ? "00"+number2.substring(1) : number2;
	}

	/**
	 * @return The type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param type
	 *          The type
	 */
	public void setType( final String type )
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Uses all three fields, matching equals.
	 */
	@Override
	public int hashCode()
	{
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(isDefault);
		builder.append(number);
		builder.append(type);
		return builder.toHashCode();
	}

	@Override
	public boolean equals( final Object other )
	{
		if (other == this)
			return true;
		if (!( other instanceof NewPhone ))
			return false;

		final NewPhone rhs = (NewPhone) other;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(isDefault, rhs.isDefault);
		builder.append(number, rhs.number);
		builder.append(type, rhs.type);
		return builder.isEquals();
	}

	// Parcelable
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Order here must match the reads in CREATOR.
	 */
	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeValue(isDefault);
		dest.writeValue(number);
		dest.writeValue(type);
	}

	/**
	 * Assigns number directly, so no plus rewrite happens on this path.
	 */
	public static final Creator<NewPhone>	CREATOR	= new Creator<NewPhone>() {
																									@Override
																									public NewPhone createFromParcel(
																										final Parcel in )
																									{
																										final NewPhone phone = new NewPhone();
																										phone.isDefault = (Boolean) in
																												.readValue(Boolean.class
																														.getClassLoader());
																										phone.number = (String) in
																												.readValue(String.class
																														.getClassLoader());
																										phone.type = (String) in
																												.readValue(String.class
																														.getClassLoader());
																										return phone;
																									}

																									@Override
																									public NewPhone[] newArray(
																										final int size )
																									{
																										return new NewPhone[size];
																									}
																								};

}
