/*
 * Holds an expert's pause settings, filled by Gson from the annotated keys and carried inside
 * ExpertProfile, whose getIsPause and setIsPause go through this object. All three fields are
 * boxed, so each stays null when its key is missing, and writeValue and readValue carry that null
 * across a parcel. Equality, hashing and the parcel use the same three fields in the same order.
 */
package com.velmeren.shared.app.model.readerApp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Pause implements Parcelable
{

	/**
	 * Attempt count from the "availableAttempts" key; null when absent.
	 */
	@Expose
	@SerializedName("availableAttempts")
	private Integer	availableAttempts;
	/**
	 * Filled from "maxPauseDurationInSeconds", so it holds the longest allowed pause in seconds,
	 * not a running duration.
	 */
	@Expose
	@SerializedName("maxPauseDurationInSeconds")
	private Integer	durationInSeconds;
	/**
	 * Filled from "activated"; ExpertProfile.getIsPause returns this value unchanged, null
	 * included.
	 */
	@Expose
	@SerializedName("activated")
	private Boolean	isPause;

	/**
	 * @return The availableAttempts
	 */
	public Integer getAvailableAttempts()
	{
		return availableAttempts;
	}

	/**
	 * @param availableAttempts
	 *          The availableAttempts
	 */
	public void setAvailableAttempts( final Integer availableAttempts )
	{
		this.availableAttempts = availableAttempts;
	}

	/**
	 * @return The durationInSeconds
	 */
	public Integer getDurationInSeconds()
	{
		return durationInSeconds;
	}

	/**
	 * @param durationInSeconds
	 *          The durationInSeconds
	 */
	public void setDurationInSeconds( final Integer durationInSeconds )
	{
		this.durationInSeconds = durationInSeconds;
	}

	/**
	 * @return The activated
	 */
	public Boolean getIsPause()
	{
		return isPause;
	}

	/**
	 * @param active
	 *          The active
	 */
	public void setIsPause( final Boolean active )
	{
		this.isPause = active;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Uses the same three fields as equals.
	 */
	@Override
	public int hashCode()
	{
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(availableAttempts);
		builder.append(durationInSeconds);
		builder.append(isPause);
		return builder.toHashCode();
	}

	@Override
	public boolean equals( final Object other )
	{
		if (other == this)
			return true;
		if (!( other instanceof Pause ))
			return false;

		final Pause rhs = (Pause) other;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(availableAttempts, rhs.availableAttempts);
		builder.append(durationInSeconds, rhs.durationInSeconds);
		builder.append(isPause, rhs.isPause);
		return builder.isEquals();
	}

	// Parcelable
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Written in the order CREATOR reads them: attempts, duration, pause flag.
	 */
	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeValue(availableAttempts);
		dest.writeValue(durationInSeconds);
		dest.writeValue(isPause);
	}

	/**
	 * Rebuilds through the no-args constructor, restoring each boxed value, null included, in
	 * write order.
	 */
	public static final Creator<Pause>	CREATOR	= new Creator<Pause>() {
																									@Override
																									public Pause createFromParcel( final Parcel in )
																									{
																										final Pause pause = new Pause();
																										pause.availableAttempts = (Integer) in
																												.readValue(Integer.class
																														.getClassLoader());
																										pause.durationInSeconds = (Integer) in
																												.readValue(Integer.class
																														.getClassLoader());
																										pause.isPause = (Boolean) in
																												.readValue(Boolean.class
																														.getClassLoader());

																										return pause;
																									}

																									@Override
																									public Pause[] newArray( final int size )
																									{
																										return new Pause[size];
																									}
																								};

}
