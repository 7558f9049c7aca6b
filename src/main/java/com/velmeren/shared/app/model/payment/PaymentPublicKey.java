/*
 * Holds the encryption key and the accepted card companies as Gson maps them, and carries both
 * through an Android Parcel. writeToParcel writes the key first and the companies second. CREATOR
 * reads them back in that order and sets the private fields directly.
 */
package com.velmeren.shared.app.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The key a card is encrypted with before it is sent, with the card companies the server takes.
 */
public class PaymentPublicKey implements Parcelable {

    @SerializedName("publicKey")
    @Expose
    private String publicKey;

    @SerializedName("creditCardCompanies")
    @Expose
    private CreditCardCompanies creditCardCompanies;

    public String getPublicKey() {
        return publicKey;
    }

    public CreditCardCompanies getCreditCardCompanies() {
        return creditCardCompanies;
    }

    // PARCELABLE ---------------------------------------------------------------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(publicKey);
        // writeParcelable records the object's class name before its content, or a null marker
        // when the object is missing. The flags are passed on to the nested object.
        dest.writeParcelable(creditCardCompanies, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PaymentPublicKey> CREATOR = new Parcelable.Creator<PaymentPublicKey>() {

        @Override
        public PaymentPublicKey createFromParcel(Parcel source) {
            PaymentPublicKey instance = new PaymentPublicKey();
            instance.publicKey = (String) source.readValue(String.class.getClassLoader());
            // The class loader of CreditCardCompanies lets readParcelable resolve the class name
            // stored in the parcel.
            instance.creditCardCompanies = source.readParcelable(CreditCardCompanies.class.getClassLoader());
            return instance;
        }

        @Override
        public PaymentPublicKey[] newArray(int size) {
            return new PaymentPublicKey[size];
        }
    };
}
