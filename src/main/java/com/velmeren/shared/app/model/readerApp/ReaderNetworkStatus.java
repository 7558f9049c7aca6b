/*
 * Carries the server's runlevel string, which Gson reads from the runlevel key, and offers it both
 * raw and as a boolean. getOnlineBoolean treats only YES, in any letter case, as true; any other
 * value, such as NO or ONLINE, gives false. The single field is parcelled with writeValue and read
 * back with readValue, so the two stay in step.
 */
package com.velmeren.shared.app.model.readerApp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ReaderNetworkStatus implements Parcelable {

    @SerializedName("runlevel")
    @Expose
    private String isOnline;

    public final static Parcelable.Creator<ReaderNetworkStatus> CREATOR = new Parcelable.Creator<ReaderNetworkStatus>() {

        @Override
        public ReaderNetworkStatus createFromParcel(Parcel in) {
            ReaderNetworkStatus status = new ReaderNetworkStatus();
            status.isOnline = ((String) in.readValue((String.class.getClassLoader())));
            return status;
        }

        @Override
        public ReaderNetworkStatus[] newArray(int size) {
            return new ReaderNetworkStatus[size];
        }
    };

    /**
     * @return generated reader network result value
     */
    public String getOnline() {
        return isOnline;
    }

    /**
     * @return <code>true</code> if runlevel is YES, otherwise <code>false</code>
     */
    public boolean getOnlineBoolean() {
        // Requires a non-null runlevel, since equalsIgnoreCase is called on it; "yes" and "Yes"
        // both return true.
        return isOnline.equalsIgnoreCase("YES");
    }

    /**
     * @param online reader network level
     */
    public void setOnline(String online) {
        this.isOnline = online;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(isOnline);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReaderNetworkStatus)) {
            return false;
        }
        ReaderNetworkStatus rhs = ((ReaderNetworkStatus) other);
        EqualsBuilder builder = new EqualsBuilder();
        // Equality and the hash depend only on the runlevel string, compared case-sensitively, so
        // YES and yes are unequal even though both read as online.
        builder.append(isOnline, rhs.isOnline);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isOnline);
    }
}
