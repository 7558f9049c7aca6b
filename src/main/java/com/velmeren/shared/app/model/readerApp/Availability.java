/*
 * Models one service switch of an expert, filled by Gson from the JSON keys in the annotations and
 * handed between Android components as a Parcelable. The raw strings become enums by comparing
 * them, ignoring case, with each constant's toString. ServiceName is matched against fixed wire
 * strings and AvailStatus against localized resource text. getBoolByValue reduces the status to a
 * yes/no flag. Equality, hashing and the parcel carry only type and staticState; calculatedSate is
 * written by setStateStatus but is neither compared nor parcelled.
 */
package com.velmeren.shared.app.model.readerApp;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.advisorapp.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import common.android.utils.localization.Localization;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/*
{
"expertSwitchName": "string",
"staticState": "string",
"calculatedSate": "string"
}*/

public class Availability implements Parcelable
{

	/**
	 * Matched against the ServiceName strings by getServiceName; for example "phone_0190" resolves
	 * to PRS.
	 */
	@Expose
	@SerializedName("expertSwitchName")
	private String		type;
	/**
	 * Compared with the localized AvailStatus text, so a stored value is recognized only while it
	 * equals the resource string of the current locale, case aside.
	 */
	@Expose
	@SerializedName("staticState")
	private String		staticState;
	/**
	 * Written only by setStateStatus; no getter reads it back.
	 */
	@Expose
	@SerializedName("calculatedSate")
	private String		calculatedSate;

	public enum ServiceName
	{
		FREE
		{
			@Override
			public String toString()
			{
				return "phone_free_option";
			}
		},

		CHAT
		{
			@Override
			public String toString()
			{
				return "chat";
			}
		},

		CALL
		{
			@Override
			public String toString()
			{
				return "phone";
			}
		},

		PRS
		{
			@Override
			public String toString()
			{
				return "phone_0190";
			}
		}

	}

	/**
	 * Each toString looks up the localized resource on every call, so the text, and with it every
	 * match made in this class, follows the active locale.
	 */
	public enum AvailStatus
	{
		FORBIDDEN
		{
			@Override
			public String toString()
			{
				return Localization.getString(R.string.service_status_forbidden);
			}
		},

		AVAILABLE
		{
			@Override
			public String toString()
			{
				return Localization.getString(R.string.service_status_available);
			}
		},

		UNAVAILABLE
		{
			@Override
			public String toString()
			{
				return Localization.getString(R.string.service_status_unavailable);
			}
		},

		SCHEDULE
		{
			@Override
			public String toString()
			{
				return Localization.getString(R.string.service_status_schedule);
			}
		},

		TURNOFF
		{
			@Override
			public String toString()
			{
				return Localization.getString(R.string.service_status_turnoff);
			}
		}
	}

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Availability()
	{
	}

	public Availability( final String type, final String staticState )
	{
		this.type = type;
		this.staticState = staticState;
	}

	/**
	 * Returns true only for AVAILABLE and SCHEDULE; a null or unrecognized staticState matches no
	 * constant and leaves the false default.
	 */
	public boolean getBoolByValue()
	{
		boolean isAvailable = false;
		for (final AvailStatus avail : AvailStatus.values())
		{
			if (avail.toString().equalsIgnoreCase(staticState))
			{
				switch (avail)
				{
				case AVAILABLE:
				case SCHEDULE:
					isAvailable = true;
					break;
				case UNAVAILABLE:
				case FORBIDDEN:
				case TURNOFF:
					isAvailable = false;
					break;
				}
				// Stops at the first matching constant, so if two resources share a text the
				// earlier declared constant decides.
				break;
			}
		}

		return isAvailable;
	}

	/**
	 * Returns null when staticState is null or matches no localized status text.
	 */
	public AvailStatus getStateStatus()
	{
		AvailStatus status = null;
		for (final AvailStatus value : AvailStatus.values())
		{
			if (value.toString().equalsIgnoreCase(staticState))
			{
				status = value;
				break;
			}
		}
		return status;
	}

	/**
	 * Stores the localized text, so getStateStatus finds the constant again only while the locale
	 * is unchanged; a null status throws NullPointerException.
	 */
	public void setStateStatus( final AvailStatus status )
	{
		this.staticState = status.toString();
		this.calculatedSate = status.toString();
	}

	/**
	 * Returns null when type is null or matches none of the wire strings.
	 */
	public ServiceName getServiceName()
	{
		ServiceName serviceName = null;
		for (final ServiceName value : ServiceName.values())
		{
			if (value.toString().equalsIgnoreCase(type))
			{
				serviceName = value;
				break;
			}
		}
		return serviceName;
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

	/**
	 * @return The state
	 */
	public String getState()
	{
		return staticState;
	}

	/**
	 * @param state
	 *          The state
	 */
	public void setState( final String state )
	{
		this.staticState = state;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Uses the same two fields as equals, so equal objects get equal hash codes.
	 */
	@Override
	public int hashCode()
	{
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(type);
		builder.append(staticState);
		return builder.toHashCode();
	}

	@Override
	public boolean equals( final Object other )
	{
		if (other == this)
			return true;
		if (!( other instanceof Availability ))
			return false;

		final Availability availability = (Availability) other;
		final EqualsBuilder builder = new EqualsBuilder();
		builder.append(type, availability.type);
		builder.append(staticState, availability.staticState);
		return builder.isEquals();
	}

	// Parcelable
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Field order here must match the reads in CREATOR.
	 */
	@Override
	public void writeToParcel( final Parcel dest, final int flags )
	{
		dest.writeValue(type);
		dest.writeValue(staticState);
	}

	/**
	 * Rebuilds through the no-args constructor and reads type, then staticState; calculatedSate
	 * stays null.
	 */
	public static final Creator<Availability>	CREATOR	= new Creator<Availability>() {
																											@Override
																											public Availability createFromParcel(final Parcel in)
																											{
																												final Availability avail = new Availability();
																												avail.type = (String) in.readValue(String.class
																														.getClassLoader());
																												avail.staticState = (String) in
																														.readValue(String.class
																																.getClassLoader());
																												return avail;
																											}

																											@Override
																											public Availability[] newArray(
																												final int size )
																											{
																												return new Availability[size];
																											}
																										};

}
