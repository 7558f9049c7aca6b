/*
 * Holds the result of a reader login as Gson maps it from JSON: a token, the expert profile, and
 * lists of service switches, phones, errors and rota hours. The no-argument constructor gives
 * every list an empty ArrayList, so a model built that way has non-null lists until a setter or
 * the deserializer replaces them. Parceling writes and reads in one fixed order, the two single
 * values first and then the four lists. setServices is the one setter with a side effect, because
 * it also hands the list to LocalExpert as a Services object. Gson sets fields directly, so
 * deserializing does not trigger that side effect.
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

public class ReaderAppModel implements Parcelable {

    @SerializedName("token")
    @Expose
    private ReaderToken token;
    @SerializedName("expertSwitches")
    @Expose
    private List<Availability> services = null;
    @SerializedName("terminals")
    @Expose
    private List<Phone> phones = null;
    @SerializedName("expert")
    @Expose
    private ExpertProfile expertProfile;
    @SerializedName("errors")
    @Expose
    private List<ReaderErrors> errors = null;
    @SerializedName("rota")
    @Expose
    private List<RotaHour> rotaHours = null;

    public ReaderAppModel() {
        // The capacities are only initial sizes, and the lists start empty. They must exist before
        // createFromParcel runs, because readList appends into the list it is given rather than
        // creating one.
        services = new ArrayList<>(8);
        phones = new ArrayList<>(3);
        errors = new ArrayList<>(10);
        rotaHours = new ArrayList<>(100);
    }

    public static final Creator<ReaderAppModel> CREATOR = new Creator<ReaderAppModel>() {
        @Override
        public ReaderAppModel createFromParcel(Parcel in) {
            ReaderAppModel model = new ReaderAppModel();
            // Reads the token, then the profile, then the four lists, mirroring writeToParcel;
            // changing one side without the other misaligns every value after it.
            model.token = ((ReaderToken) in.readValue((ReaderToken.class.getClassLoader())));
            model.expertProfile = ((ExpertProfile) in.readValue((ExpertProfile.class.getClassLoader())));
            // readList adds to model.services, which the constructor created empty, so the result
            // holds only the parcelled items.
            in.readList(model.services, Availability.class.getClassLoader());
            in.readList(model.phones, Phone.class.getClassLoader());
            in.readList(model.errors, ReaderErrors.class.getClassLoader());
            in.readList(model.rotaHours, RotaHour.class.getClassLoader());
            return model;
        }

        @Override
        public ReaderAppModel[] newArray(int size) {
            return new ReaderAppModel[size];
        }
    };

    protected ReaderAppModel(Parcel in) {
    }

    /**
     * @return generated reader token value
     */
    public ReaderToken getToken() {
        return token;
    }

    /**
     * @param token reader token value
     */
    public void setToken(ReaderToken token) {
        this.token = token;
    }

    /**
     * @return expert profile value
     */
    public ExpertProfile getExpertProfile() {
        return expertProfile;
    }

    /**
     * @param expertProfile expert profile values
     */
    public void setExpertProfile(ExpertProfile expertProfile) {
        this.expertProfile = expertProfile;
    }

    /**
     * @return list of service/profile switches value
     */
    public List<Availability> getServices() {
        return services;
    }

    /**
     * @param services list of service switches; also stored as the local expert's services
     */
    public void setServices(List<Availability> services) {
        // Wraps the same list in a Services object, which sorts the entries by service name into
        // its calls, chats, free and prs slots, and stores that through LocalExpert before keeping
        // the list here. The list must not be null, because the Services constructor iterates it.
        LocalExpert.setExpertServices(new Services(services));
        this.services = services;
    }

    /**
     * @return the {@link Phone} list value
     */
    public List<Phone> getPhones() {
        return phones;
    }

    /**
     * @param phones the {@link Phone} list
     */
    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    /**
     * @param rotaHours Expert rota hour list
     */
    public void setRotaHours(List<RotaHour> rotaHours) {
        this.rotaHours = rotaHours;
    }

    /**
     * @return Expert rota hour list
     */
    public List<RotaHour> getRotaHours() {
        return rotaHours;
    }

    /**
     * @return a list of errors occured when login a reader expert; empty in success accessing
     */
    public List<ReaderErrors> getErrors() {
        return errors;
    }

    /**
     * @param errors binded list of {@link ReaderErrors} objects
     */
    public void setErrors(List<ReaderErrors> errors) {
        this.errors = errors;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Covers the same six fields that equals compares, so list contents take part through
        // their elements' own equals and hashCode.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(token);
        builder.append(services);
        builder.append(phones);
        builder.append(expertProfile);
        builder.append(errors);
        builder.append(rotaHours);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReaderAppModel)) {
            return false;
        }
        ReaderAppModel rhs = ((ReaderAppModel) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(token, rhs.token);
        builder.append(services, rhs.services);
        builder.append(phones, rhs.phones);
        builder.append(expertProfile, rhs.expertProfile);
        builder.append(errors, rhs.errors);
        builder.append(rotaHours, rhs.rotaHours);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order and format as read in CREATOR
        dest.writeValue(token);
        dest.writeValue(expertProfile);
        // writeList stores each element with writeValue, so Availability, Phone, ReaderErrors and
        // RotaHour elements must themselves be writable to a Parcel.
        dest.writeList(services);
        dest.writeList(phones);
        dest.writeList(errors);
        dest.writeList(rotaHours);
    }
}
