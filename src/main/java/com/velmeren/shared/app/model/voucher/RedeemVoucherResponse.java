/*
 * Wraps the reply to a voucher redemption: a shared Error model and the redeemed Voucher, each
 * mapped by Gson from the JSON key of the same name. The two fields are parcelled in the order
 * error, then voucher, and the CREATOR reads them back in that order. Changing one side without
 * the other would hand the voucher slot to the error.
 */
package com.velmeren.shared.app.model.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class RedeemVoucherResponse implements Parcelable {

    public static final Creator<RedeemVoucherResponse> CREATOR = new Creator<RedeemVoucherResponse>() {
        @SuppressWarnings({"unchecked"})
        public RedeemVoucherResponse createFromParcel(Parcel parcel) {
            RedeemVoucherResponse o = new RedeemVoucherResponse();
            // The fully qualified name keeps this Error distinct from java.lang.Error, which the
            // simple name would otherwise mean.
            o.error = ((com.velmeren.shared.app.model.errors.Error) parcel.readValue((com.velmeren.shared.app.model.errors.Error.class.getClassLoader())));
            // Voucher is itself Parcelable, so readValue rebuilds it through Voucher.CREATOR,
            // using this class loader to find the class.
            o.voucher = ((Voucher) parcel.readValue((Voucher.class.getClassLoader())));
            return o;
        }

        public RedeemVoucherResponse[] newArray(int size) {
            return (new RedeemVoucherResponse[size]);
        }
    };
    @Expose
    @SerializedName("error")
    private com.velmeren.shared.app.model.errors.Error error;
    @Expose
    @SerializedName("voucher")
    private Voucher voucher;

    public com.velmeren.shared.app.model.errors.Error getError() {
        return error;
    }

    public void setError(com.velmeren.shared.app.model.errors.Error error) {
        this.error = error;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        // With error and voucher both null, any two empty responses hash alike, which matches
        // equals treating them as equal.
        builder.append(error);
        builder.append(voucher);

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RedeemVoucherResponse == false) {
            return false;
        }
        RedeemVoucherResponse rhs = ((RedeemVoucherResponse) other);
        EqualsBuilder builder = new EqualsBuilder();
        builder.append(error, rhs.error);
        builder.append(voucher, rhs.voucher);

        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(error);
        parcel.writeValue(voucher);
    }
}
