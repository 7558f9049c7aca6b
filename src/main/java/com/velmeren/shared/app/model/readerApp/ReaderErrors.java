/*
 * Wraps one error string from the server's JSON error key and lets callers map it to a known
 * ErrCode. getErrorCode compares the string against each constant's code, ignoring case, and
 * returns the first match, or null when none matches, including when the string itself is null.
 * Each ErrCode pairs a server code with a message fetched through Localization while the enum
 * class is initialised. Each message is therefore the string Localization returned at that moment
 * and is not refreshed later. The single field is parcelled with writeValue, so a null
 * round-trips.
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

public class ReaderErrors implements Parcelable {

    @SerializedName("error")
    @Expose
    private String error;

    public static final Parcelable.Creator<ReaderErrors> CREATOR = new Parcelable.Creator<ReaderErrors>() {

        @Override
        public ReaderErrors createFromParcel(Parcel in) {
            ReaderErrors errors = new ReaderErrors();
            errors.error = ((String) in.readValue((String.class.getClassLoader())));
            return errors;
        }

        @Override
        public ReaderErrors[] newArray(int size) {
            return new ReaderErrors[size];
        }
    };

    /**
     * @return error occured in requesting for reader access
     */
    public String getError() {
        return error;
    }

    /**
     * @return generated reader error code value matching the {@link ErrCode} parameters; returns null if a error matching
     * not found
     */
    public ErrCode getErrorCode() {
        // Example: an error of "ERROR.LOGIN.WRONGPASSWORD" returns PASSWORD; values() keeps
        // declaration order, so the first matching constant wins.
        for (ErrCode errCode : ErrCode.values()) {
            // The call is made on the constant's code, so a null error simply fails to match
            // rather than being dereferenced.
            if (errCode.getCode().equalsIgnoreCase(error)) {
                return errCode;
            }
        }
        return null;
    }

    /**
     * @param error generated reader error data
     */
    public void setError(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(error);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReaderErrors)) {
            return false;
        }
        ReaderErrors rhs = ((ReaderErrors) other);
        EqualsBuilder builder = new EqualsBuilder();
        // Only the error string decides equality, which matches hashCode.
        builder.append(error, rhs.error);
        return builder.isEquals();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(error);
    }

    public enum ErrCode {
        // code, message
        NETWORK("Network", Localization.getString(R.string.login_fatal_error)),
        PHONE_DEDICATED("nls.error.checkphonenumber.dedicated_phonenumber", Localization.getString(R.string.reader_error_phone_dedicated)),
        LOGIN("error.login.nomember", Localization.getString(R.string.login_error)),
        PASSWORD("error.login.wrongpassword", Localization.getString(R.string.reader_login_error_message_password_invalid)),
        /**
         * This constant and the others using login_fatal_error share NETWORK's message, so
         * getMessage alone cannot tell them apart; compare the constant instead.
         */
        MANY_RESULTS("error.login.too many results", Localization.getString(R.string.login_fatal_error)),
        BLOCKED("error.login.memberblocked", Localization.getString(R.string.login_fatal_error)),
        TELEFON_PIN("error.login.telefonpin", Localization.getString(R.string.login_fatal_error)),
        LOGIN_USERNAME_PWD("error.login.please_login_with_username_pwd", Localization.getString(R.string.login_fatal_error)),
        NO_PERMISSION("error.login.no_login_permission_on_this_site", Localization.getString(R.string.login_fatal_error)),
        /**
         * Codes are matched whole, spaces included, so the server must send this exact phrase, in
         * any letter case.
         */
        NO_EXPERT("member is not an expert", Localization.getString(R.string.reader_login_error_message_ascustomer));

        private final String code;
        private final String message;

        ErrCode(String code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * @return error code as sent by the server
         */
        public String getCode() {
            return code;
        }

        /**
         * @return localized message for this error
         */
        public String getMessage() {
            return message;
        }
    }

}
