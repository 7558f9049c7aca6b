/*
 * Describes one charge terminal of a user: a phone number with its type, its class and an active
 * flag stored as 1 or 0. It is mapped by Gson and passed between components as a Parcelable.
 * PhoneNumberType links terminal class strings to a fixed set of phone kinds, each with a display
 * value, a localized label and derived key names. getTerminalActiveName and
 * PhoneNumberType.getActiveName build the same key shape from different inputs.
 */
package com.velmeren.shared.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.advisorapp.R;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import common.android.utils.localization.Localization;

import java.text.MessageFormat;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Terminal implements Parcelable {

    @SerializedName("chargeTerminalType")
    @Expose
    private String chargeTerminalType;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * The value 1 means active; isActive() tests for exactly 1, so any other number reads as
     * inactive.
     */
    @SerializedName("terminalActive")
    @Expose
    private int terminalActive;
    @SerializedName("terminalClass")
    @Expose
    private String terminalClass;
    @SerializedName("no")
    @Expose
    private int no;

    /**
     * Each constant holds a display value returned by toString, the lowercase class name used for
     * lookup, and a string resource for its label.
     */
    public enum PhoneNumberType {
        PhoneHome("Home", "home", R.string.my_belrozo_menu_telefon_selection_home),
        PhoneOffice("Work", "office",R.string.my_belrozo_menu_telefon_selection_office),
        PhoneMobile("Mobile", "mobile",R.string.my_belrozo_menu_telefon_selection_mobil);

        private final String value;
        private final int resourceId;
        private final String typeClassName;

        PhoneNumberType(String typeName, String typeClassName, int resourceId) {
            this.value = typeName;
            this.typeClassName = typeClassName;
            this.resourceId = resourceId;
        }

        /**
         * Matches the argument case-insensitively against the class name, not the display value:
         * office or OFFICE gives PhoneOffice, while Work gives null. A null argument also yields
         * null, because equalsIgnoreCase returns false for it.
         */
        public static PhoneNumberType getByChargeTerminalType(String chargeTerminalTypeClass) {
            for (PhoneNumberType phoneNumberType : PhoneNumberType.values()) {
                if (phoneNumberType.typeClassName.equalsIgnoreCase(chargeTerminalTypeClass)) {
                    return phoneNumberType;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Built from the constant name: PhoneMobile gives PhoneMobileNumber, and getActiveName
         * gives PhoneMobileActive.
         */
        public String getNumberName() {
            return name() + "Number";
        }

        public String getActiveName() {
            return name() + "Active";
        }

        public String getLocalizedName() {
            return Localization.getString(resourceId);
        }
    }

    public String getTerminalActiveName() {
        // Capitalizes the first letter of terminalClass and wraps the result: home gives
        // PhoneHomeActive, the same key that PhoneHome.getActiveName returns. terminalClass must
        // be non-null and non-empty, or charAt throws.
        return MessageFormat.format("Phone{0}{1}Active", Character.toUpperCase(terminalClass.charAt(0)), terminalClass.substring(1, terminalClass.length()));
    }

    public boolean isActive(){
        return terminalActive ==1;
    }

    public String getChargeTerminalType() {
        return chargeTerminalType;
    }

    public void setChargeTerminalType(String chargeTerminalType) {
        this.chargeTerminalType = chargeTerminalType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getTerminalActive() {
        return terminalActive;
    }

    public void setTerminalActive(int terminalActive) {
        this.terminalActive = terminalActive;
    }

    public String getTerminalClass() {
        return terminalClass;
    }

    public void setTerminalClass(String terminalClass) {
        this.terminalClass = terminalClass;
    }

    /**
     * Setter form of the active flag: true stores 1 and false stores 0, matching what isActive()
     * tests.
     */
    public void isActive(boolean active) {
        terminalActive = active ? 1 : 0;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals; the field no is left out of both.
        HashCodeBuilder builder = new HashCodeBuilder().append(chargeTerminalType).append(phoneNumber).append(terminalActive).append(terminalClass);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Terminal)) {
            return false;
        }
        Terminal rhs = ((Terminal) other);
        EqualsBuilder builder = new EqualsBuilder()
                .append(chargeTerminalType, rhs.chargeTerminalType)
                .append(phoneNumber, rhs.phoneNumber)
                .append(terminalActive, rhs.terminalActive)
                .append(terminalClass, rhs.terminalClass);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel. terminalActive is boxed to Integer here and
        // unboxed on read. The field no is not written, so a restored Terminal has no equal to 0.
        dest.writeValue(chargeTerminalType);
        dest.writeValue(phoneNumber);
        dest.writeValue(terminalActive);
        dest.writeValue(terminalClass);
    }

    public static final Creator<Terminal> CREATOR = new Creator<Terminal>() {
        @Override
        public Terminal createFromParcel(Parcel source) {
            Terminal instance = new Terminal();
            instance.chargeTerminalType = ((String) source.readValue((String.class.getClassLoader())));
            instance.phoneNumber = ((String) source.readValue((String.class.getClassLoader())));
            instance.terminalActive = ((Integer) source.readValue((Integer.class.getClassLoader())));
            instance.terminalClass = ((String) source.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public Terminal[] newArray(int size) {
            return (new Terminal[size]);
        }
    };
}
