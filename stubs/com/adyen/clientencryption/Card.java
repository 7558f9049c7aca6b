// Stand-in for Adyen's client-side encryption library com.adyen.clientencryption (this package is
// not served by any registry): the card data whose toString() is the JSON plaintext to encrypt.
package com.adyen.clientencryption;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Card {
    private final Date mGenerationTime;
    private final String mNumber;
    private final String mCvc;
    private final String mExpiryMonth;
    private final String mExpiryYear;
    private final String mHolderName;
    private final String mPaymentMethod;

    private Card(Builder builder) {
        mGenerationTime = builder.mGenerationTime;
        mNumber = builder.mNumber;
        mCvc = builder.mCvc;
        mExpiryMonth = builder.mExpiryMonth;
        mExpiryYear = builder.mExpiryYear;
        mHolderName = builder.mHolderName;
        mPaymentMethod = builder.mPaymentMethod;
    }

    /** The fields set, as JSON; the generation time in UTC, ISO 8601. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("number", mNumber);
            json.putOpt("cvc", mCvc);
            json.putOpt("expiryMonth", mExpiryMonth);
            json.putOpt("expiryYear", mExpiryYear);
            json.putOpt("holderName", mHolderName);
            json.putOpt("paymentMethod", mPaymentMethod);
            if (mGenerationTime != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                json.put("generationtime", format.format(mGenerationTime));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static class Builder {
        private final Date mGenerationTime;
        private String mNumber;
        private String mCvc;
        private String mExpiryMonth;
        private String mExpiryYear;
        private String mHolderName;
        private String mPaymentMethod;

        public Builder(Date generationTime) {
            mGenerationTime = generationTime;
        }

        /** Spaces are dropped, so "4111 1111 1111 1111" is kept as "4111111111111111". */
        public Builder number(String number) {
            mNumber = number == null ? null : number.replaceAll("\\s", "");
            return this;
        }

        public Builder cvc(String cvc) {
            mCvc = cvc;
            return this;
        }

        public Builder expiryMonth(String expiryMonth) {
            mExpiryMonth = expiryMonth;
            return this;
        }

        public Builder expiryYear(String expiryYear) {
            mExpiryYear = expiryYear;
            return this;
        }

        public Builder holderName(String holderName) {
            mHolderName = holderName;
            return this;
        }

        public Builder paymentMethod(String paymentMethod) {
            mPaymentMethod = paymentMethod;
            return this;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
