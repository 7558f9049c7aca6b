/*
 * Groups up to four Availability entries into fixed slots named calls, chats, free and prs. Both
 * building constructors walk a list and put each entry into the slot matching its service name, so
 * a later entry with the same name replaces an earlier one, and entries with other names are
 * ignored. getServicesList turns the slots back into a four-item list in the order calls, chats,
 * prs, free. That differs from the calls, chats, free, prs order used for parcelling, hashing and
 * equality. isEmpty reports true as soon as any one slot is unfilled.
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

public class Services implements Parcelable {

    @SerializedName("calls")
    @Expose
    private Availability calls;

    @SerializedName("chats")
    @Expose
    private Availability chats;

    @SerializedName("free")
    @Expose
    private Availability free;

    @SerializedName("prs")
    @Expose
    private Availability prs;

    public static final Creator<Services> CREATOR = new Creator<Services>() {
        @Override
        public Services createFromParcel(Parcel in) {
            Services services = new Services();
            // Reads calls, chats, free, prs, the same order writeToParcel uses; the
            // getServicesList order is separate and does not apply here.
            services.calls = ((Availability) in.readValue((Availability.class.getClassLoader())));
            services.chats = ((Availability) in.readValue((Availability.class.getClassLoader())));
            services.free = ((Availability) in.readValue((Availability.class.getClassLoader())));
            services.prs = ((Availability) in.readValue((Availability.class.getClassLoader())));
            return services;
        }

        @Override
        public Services[] newArray(int size) {
            return new Services[size];
        }
    };

    /**
     * Create an empty service object
     */
    public Services() {
        super();
    }

    /**
     * Create services list from an {@link ExpertProfile}
     */
    public Services(ExpertProfile expertProfile) {
        // Requires a profile whose getServices result can be iterated; each entry goes through the
        // same name dispatch as the list constructor.
        for (Availability service : expertProfile.getServices()) {

            // An entry whose name is none of the four, or is null, changes no slot.
            if (service.getServiceName() == Availability.ServiceName.CALL) {
                setCalls(service);
            } else if (service.getServiceName() == Availability.ServiceName.CHAT) {
                setChats(service);
            } else if (service.getServiceName() == Availability.ServiceName.FREE) {
                setFree(service);
            } else if (service.getServiceName() == Availability.ServiceName.PRS) {
                setPrs(service);
            }
        }
    }

    /**
     * Create services list from a list of {@link Availability}
     */
    public Services(List<Availability> availability) {
        // Example: a list of CHAT, CALL, CHAT fills calls with the second entry and chats with the
        // third, leaving free and prs null.
        for (Availability service : availability) {

            if (service.getServiceName() == Availability.ServiceName.CALL) {
                setCalls(service);
            } else if (service.getServiceName() == Availability.ServiceName.CHAT) {
                setChats(service);
            } else if (service.getServiceName() == Availability.ServiceName.FREE) {
                setFree(service);
            } else if (service.getServiceName() == Availability.ServiceName.PRS) {
                setPrs(service);
            }
        }
    }

    /**
     * @return the service calls value
     */
    public Availability getCalls() {
        return calls;
    }

    /**
     * @param calls the service calls value
     */
    public void setCalls(Availability calls) {
        this.calls = calls;
    }

    /**
     * @return the service chats value
     */
    public Availability getChats() {
        return chats;
    }

    /**
     * @param chats the service chats value
     */
    public void setChats(Availability chats) {
        this.chats = chats;
    }

    /**
     * @return the service free value
     */
    public Availability getFree() {
        return free;
    }

    /**
     * @param free the service free value
     */
    public void setFree(Availability free) {
        this.free = free;
    }

    /**
     * @return the service prs value
     */
    public Availability getPrs() {
        return prs;
    }

    /**
     * @param prs the service prs value
     */
    public void setPrs(Availability prs) {
        this.prs = prs;
    }

    /**
     * @return list of the services in the order calls, chats, prs, free
     */
    public List<Availability> getServicesList() {
        // Example: with only calls set, the result is [calls, null, null, null]; null slots are
        // kept so that each position always means the same service.
        List<Availability> list = new ArrayList<>(4);
        list.add(0, calls);
        list.add(1, chats);
        list.add(2, prs);
        list.add(3, free);

        return list;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the parcel order, not the getServicesList order; all four fields are covered either
        // way, so the order only affects the hash value.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(calls);
        builder.append(chats);
        builder.append(free);
        builder.append(prs);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Services)) {
            return false;
        }
        Services rhs = ((Services) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(calls, rhs.calls);
        builder.append(chats, rhs.chats);
        builder.append(free, rhs.free);
        builder.append(prs, rhs.prs);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(calls);
        dest.writeValue(chats);
        dest.writeValue(free);
        dest.writeValue(prs);
    }

    /**
     * @return true if any of the services is null
     */
    public boolean isEmpty() {
        // Example: calls, chats and free set but prs null still counts as empty; only all four
        // filled gives false.
        return getCalls() == null || getChats() == null || getFree() == null || getPrs() == null;
    }
}
