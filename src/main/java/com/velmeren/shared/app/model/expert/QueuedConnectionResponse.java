/*
 * Wraps the list of queued connection callbacks received as JSON under "queuedConnection" and lets
 * it cross component boundaries as a Parcelable. The parcel holds only that list. writeToParcel
 * writes it, and CREATOR reads it back into the empty list the constructor creates.
 */
package com.velmeren.shared.app.model.expert;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class QueuedConnectionResponse implements Parcelable {

    @SerializedName("queuedConnection")
    @Expose
    private List<ExpertCallback> queuedConnection = null;

    public QueuedConnectionResponse() {
        // Starting non-null lets createFromParcel append into the list with readList.
        queuedConnection = new ArrayList<>(4);
    }

    /**
     * @return The queuedConnection
     */
    public List<ExpertCallback> getQueuedConnection() {
        return queuedConnection;
    }

    /**
     * @param queuedConnection The queuedConnection
     */
    public void setQueuedConnection(List<ExpertCallback> queuedConnection) {
        // Accepts null. hashCode and equals handle null, and writeList writes a null list as a -1
        // size, which readList turns back into an empty list.
        this.queuedConnection = queuedConnection;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(queuedConnection);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof QueuedConnectionResponse) == false) {
            return false;
        }
        QueuedConnectionResponse rhs = ((QueuedConnectionResponse) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(queuedConnection, rhs.queuedConnection);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each ExpertCallback element goes through writeValue, so it must be a type Parcel can
        // write.
        dest.writeList(queuedConnection);
    }

    public static final Creator<QueuedConnectionResponse> CREATOR = new Creator<QueuedConnectionResponse>() {

        @Override
        public QueuedConnectionResponse createFromParcel(Parcel in) {
            QueuedConnectionResponse instance = new QueuedConnectionResponse();
            // ExpertCallback's class loader is needed to rebuild the elements, which are appended
            // to the fresh empty list.
            in.readList(instance.queuedConnection, (ExpertCallback.class.getClassLoader()));
            return instance;
        }

        @Override
        public QueuedConnectionResponse[] newArray(int size) {
            return (new QueuedConnectionResponse[size]);
        }

    };

}
