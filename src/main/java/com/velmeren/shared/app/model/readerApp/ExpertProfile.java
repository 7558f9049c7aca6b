/*
 * Holds an expert's profile as Gson reads it, with a nested Balance and Pause and lists of
 * Availability switches and Phone terminals, and moves it between components as a Parcelable.
 * Several fields take differently named JSON keys, such as id from "expertNo" and userName from
 * "expertId". The status is kept as a raw string and turned into ExpertStatus on read. The pause
 * flag is read and written through the nested Pause object. The parcel reader fills the empty
 * lists made by the constructor, and the default-phone lookups scan phoneNumbers on every call.
 */
package com.velmeren.shared.app.model.readerApp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ExpertProfile implements Parcelable
{

	/**
	 * Filled from the "expertNo" key, not "expertId".
	 */
	@Expose
	@SerializedName("expertNo")
	private String				id;
	/**
	 * Filled from the "expertId" key.
	 */
	@Expose
	@SerializedName("expertId")
	private String				userName;
	@Expose
	@SerializedName("firstName")
	private String				firstName;
	@Expose
	@SerializedName("lastName")
	private String				lastName;
	@Expose
	@SerializedName("photoPath")
	private String				photoPath;
	/**
	 * Raw status text; getStatus maps it to ExpertStatus and setStatus writes the constant's text.
	 */
	@Expose
	@SerializedName("status")
	private String				status;

	@Expose
	@SerializedName("language")
	private String				language;
	@Expose
	@SerializedName("country")
	private String				country;

	/**
	 * Filled from the "actualAdvice" key.
	 */
	@Expose
	@SerializedName("actualAdvice")
	private String				note;

	@Expose
	@SerializedName("balance")
	private Balance				balance;
	/**
	 * The constructor replaces the null initializer; a JSON "expertSwitches" value or setServices
	 * replaces the list again.
	 */
	@Expose
	@SerializedName("expertSwitches")
	private List<Availability>	services			= null;
	@Expose
	@SerializedName("terminals")
	private List<Phone>				phoneNumbers	= null;

	@Expose
	@SerializedName("pause")
	private Pause							pause;

	/**
	 * Each toString equals the constant's name, so getStatus does a case-insensitive name match,
	 * e.g. "busy" gives BUSY.
	 */
	public enum ExpertStatus
	{
		FREE
		{
			@Override
			public String toString()
			{
				return "FREE";
			}
		},

		BUSY
		{
			@Override
			public String toString()
			{
				return "BUSY";
			}
		},

		OFFLINE
		{
			@Override
			public String toString()
			{
				return "OFFLINE";
			}
		},

		PAUSE
		{
			@Override
			public String toString()
			{
				return "PAUSE";
			}
		}
	}

	/**
	 * The capacities 10 and 3 are only starting sizes. The lists must exist because
	 * createFromParcel appends into them with readList.
	 */
	public ExpertProfile()
	{
		this.services = new ArrayList<Availability>(10);
		this.phoneNumbers = new ArrayList<Phone>(3);
	}

	/**
	 * @return The id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @param id
	 *          The id
	 */
	public void setId( final String id )
	{
		this.id = id;
	}

	/**
	 * @return The userName
	 */
	public String getUserName()
	{
		return userName;
	}

	/**
	 * @param userName
	 *          The userName
	 */
	public void setUserName( final String userName )
	{
		this.userName = userName;
	}

	/**
	 * @return The firstName
	 */
	public String getFirstName()
	{
		return firstName;
	}

	/**
	 * @param firstName
	 *          The firstName
	 */
	public void setFirstName( final String firstName )
	{
		this.firstName = firstName;
	}

	/**
	 * @return The lastName
	 */
	public String getLastName()
	{
		return lastName;
	}

	/**
	 * @param lastName
	 *          The lastName
	 */
	public void setLastName( final String lastName )
	{
		this.lastName = lastName;
	}

	/**
	 * The loop does not break, so with several default entries the last one wins. An empty list or
	 * no default entry gives null, and a null phoneNumbers list throws NullPointerException.
	 */
	public String getAcivePhone()
	{
		String phone = null;
		for (final Phone number : phoneNumbers)
		{
			// getIsDefault is checked for null before unboxing, so an entry with no flag is
			// skipped rather than throwing.
			if (number != null && number.getIsDefault() != null && number.getIsDefault())
			{
				phone = number.getNumberFormatted();
			}
		}
		return phone;
	}

	/**
	 * Picks the entry the same way as getAcivePhone but returns its type instead of its formatted
	 * number; LocalExpert.isActiveMobile relies on this value.
	 */
	public String getAcivePhoneType()
	{
		String phone = null;
		for (final Phone number : phoneNumbers)
		{
			if (number != null && number.getIsDefault() != null && number.getIsDefault())
			{
				phone = number.getType();
			}
		}
		return phone;
	}

	/**
	 * @return The photoPath
	 */
	public String getPhotoPath()
	{
		return photoPath;
	}

	/**
	 * @param photoPath
	 *          The photoPath
	 */
	public void setPhotoPath( final String photoPath )
	{
		this.photoPath = photoPath;
	}

	/**
	 * @param status
	 *          The status
	 */
	public void setStatus( final ExpertStatus status )
	{
		this.status = status.toString();
	}

	/**
	 * @return The status
	 */
	public ExpertStatus getStatus()
	{
		ExpertStatus status1 = null;
		for (final ExpertStatus status : ExpertStatus.values())
		{
			if (status.toString().equalsIgnoreCase(this.status))
			{
				status1 = status;
			}
		}

		return status1;
	}

	/**
	 * Delegates to the nested Pause and throws NullPointerException when no pause object is set.
	 */
	public Boolean getIsPause()
	{
		return getPause().getIsPause();
	}

	/**
	 * Changes the shared Pause object in place; it throws when pause is null.
	 */
	public void setIsPause( final Boolean pauseState )
	{
		getPause().setIsPause(pauseState);
	}

	/**
	 * @return The language
	 */
	public String getLanguage()
	{
		return language;
	}

	/**
	 * @param language
	 *          The language
	 */
	public void setLanguage( final String language )
	{
		this.language = language;
	}

	/**
	 * @return The country
	 */
	public String getCountry()
	{
		return country;
	}

	/**
	 * @param country
	 *          The country
	 */
	public void setCountry( final String country )
	{
		this.country = country;
	}

	/**
	 * @return The note
	 */
	public String getNote()
	{
		return note;
	}

	/**
	 * @param note
	 *          The note
	 */
	public void setNote( final String note )
	{
		this.note = note;
	}

	/**
	 * @return The balance
	 */
	public Balance getBalance()
	{
		return balance;
	}

	/**
	 * @param balance
	 *          The balance
	 */
	public void setBalance( final Balance balance )
	{
		this.balance = balance;
	}

	public List<Availability> getServices()
	{
		return services;
	}

	public void setServices( final List<Availability> services )
	{
		this.services = services;
	}

	/**
	 * @return The terminals
	 */
	public List<Phone> getPhoneNumbers()
	{
		return phoneNumbers;
	}

	/**
	 * @param terminals2
	 *          The terminals
	 */
	public void setPhoneNumbers( final List<Phone> terminals2 )
	{
		this.phoneNumbers = terminals2;
	}

	public Pause getPause()
	{
		return pause;
	}

	public void setPause( final Pause pause )
	{
		this.pause = pause;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Covers all thirteen fields, including the list contents and the nested objects, so the
	 * result depends on their own hashCode methods.
	 */
	@Override
	public int hashCode()
	{
		final HashCodeBuilder builder = new HashCodeBuilder();

		builder.append(id);
		builder.append(userName);
		builder.append(firstName);
		builder.append(lastName);
		builder.append(photoPath);
		builder.append(status);
		builder.append(language);
		builder.append(country);
		builder.append(note);
		builder.append(balance);
		builder.append(services);
		builder.append(phoneNumbers);
		builder.append(pause);
		return builder.toHashCode();
	}

	/**
	 * Compares the same thirteen fields as hashCode; the order of the appends does not change the
	 * result.
	 */
	@Override
	public boolean equals( final Object other )
	{
		if (other == this)
			return true;
		if (!( other instanceof ExpertProfile ))
			return false;

		final ExpertProfile expertProfile = (ExpertProfile) other;
		final EqualsBuilder builder = new EqualsBuilder();

		builder.append(id, expertProfile.id);
		builder.append(userName, expertProfile.userName);
		builder.append(firstName, expertProfile.firstName);
		builder.append(lastName, expertProfile.lastName);
		builder.append(photoPath, expertProfile.photoPath);
		builder.append(status, expertProfile.status);
		builder.append(note, expertProfile.note);
		builder.append(language, expertProfile.language);
		builder.append(country, expertProfile.country);
		builder.append(balance, expertProfile.balance);
		builder.append(services, expertProfile.services);
		builder.append(phoneNumbers, expertProfile.phoneNumbers);
		builder.append(pause, expertProfile.pause);

		return builder.isEquals();
	}

	// Parcelable
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Values go out in a fixed order that createFromParcel reads back one for one; the two lists
	 * use writeList.
	 */
	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeValue(id);
		dest.writeValue(userName);
		dest.writeValue(firstName);
		dest.writeValue(lastName);
		dest.writeValue(photoPath);
		dest.writeValue(status);
		dest.writeValue(language);
		dest.writeValue(country);
		dest.writeValue(note);
		dest.writeValue(balance);
		dest.writeList(services);
		dest.writeList(phoneNumbers);
		dest.writeValue(pause);
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them; changing one side without the other
	 * shifts every later field.
	 */
	public static final Creator<ExpertProfile>	CREATOR	= new Creator<ExpertProfile>() {
																												@Override
																												public ExpertProfile createFromParcel(
																													final Parcel in )
																												{
																													final ExpertProfile expertProfile = new ExpertProfile();
																													expertProfile.id = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.userName = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.firstName = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.lastName = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.photoPath = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.status = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.language = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.country = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.note = (String) in
																															.readValue(String.class
																																	.getClassLoader());
																													expertProfile.balance = (Balance) in
																															.readValue(Balance.class
																																	.getClassLoader());
																													// readList adds into the list created by the
																													// constructor instead of returning a new one.
																													in.readList(expertProfile.services,
																														Availability.class.getClassLoader());
																													in.readList(
																														expertProfile.phoneNumbers,
																														Phone.class.getClassLoader());
																													expertProfile.pause = (Pause) in
																															.readValue(Pause.class
																																	.getClassLoader());
																													return expertProfile;
																												}

																												@Override
																												public ExpertProfile[] newArray(
																													final int size )
																												{
																													return new ExpertProfile[size];
																												}
																											};
}
