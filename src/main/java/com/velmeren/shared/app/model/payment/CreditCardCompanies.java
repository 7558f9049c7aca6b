/*
 * Wraps the list of card company names the server reports as supported, filled by Gson from the
 * JSON key creditCardCompany, and passes it between Android components as a Parcelable. equals and
 * hashCode delegate to the list, and the parcel holds just that list.
 */
package com.velmeren.shared.app.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * List of available creditcard companies
 */
public class CreditCardCompanies implements Parcelable{
    /**
     * Cards supported
     */
    @SerializedName("creditCardCompany")
    @Expose
    public List<String> creditCardCompany = new ArrayList<String>(4);

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }


    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // The list hash depends on element order, which matches equals, since equals compares the
        // lists element by element in order.
        builder.append(this.creditCardCompany);

        return builder.toHashCode();

    }

    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof CreditCardCompanies)) {
            return false;
        }

        CreditCardCompanies rhs = (CreditCardCompanies) other;

        EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.creditCardCompany, rhs.creditCardCompany);

        return builder.isEquals();
    }

    // PARCELABLE ---------------------------------------------------------------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records the size and then each element with a type tag, so createFromParcel
        // gets the names back in the same order.
        dest.writeList(creditCardCompany);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild the object and arrays of it.
     */
    public static final Parcelable.Creator<CreditCardCompanies> CREATOR = new Parcelable.Creator<CreditCardCompanies>() {

        @Override
        public CreditCardCompanies createFromParcel(Parcel source) {
            CreditCardCompanies instance = new CreditCardCompanies();
            // readList appends to the given list. That list is empty here because instance was just
            // constructed; the 4 is only the initial capacity, not the size.
            source.readList(instance.creditCardCompany, String.class.getClassLoader());

            return instance;
        }

        @Override
        public CreditCardCompanies[] newArray(int size) {
            return new CreditCardCompanies[size];
        }
    };
}
