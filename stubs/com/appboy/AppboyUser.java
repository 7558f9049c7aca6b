// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): the current user's
// attributes, kept in memory.
package com.appboy;

import com.appboy.enums.Gender;
import com.appboy.enums.Month;
import com.appboy.enums.NotificationSubscriptionType;
import com.appboy.models.outgoing.AttributionData;

import java.util.HashMap;
import java.util.Map;

/**
 * The setters here return nothing, whereas the Braze SDK's user setters return a boolean that
 * tells whether the value was accepted.
 */
public class AppboyUser {
    private final Map<String, Object> mAttributes = new HashMap<>();
    private final Map<String, Object> mCustomAttributes = new HashMap<>();

    AppboyUser() {
    }

    public void setFirstName(String firstName) {
        set("first_name", firstName);
    }

    public void setLastName(String lastName) {
        set("last_name", lastName);
    }

    public void setEmail(String email) {
        set("email", email);
    }

    public void setPhoneNumber(String phoneNumber) {
        set("phone", phoneNumber);
    }

    public void setGender(Gender gender) {
        set("gender", gender);
    }

    public void setDateOfBirth(int year, Month month, int day) {
        set("dob", String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month.ordinal() + 1, day));
    }

    public void setAttributionData(AttributionData attributionData) {
        set("attribution", attributionData);
    }

    public void setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        set("push_subscribe", type);
    }

    public synchronized void setCustomUserAttribute(String key, String value) {
        mCustomAttributes.put(key, value);
    }

    public synchronized void incrementCustomUserAttribute(String key, int increment) {
        Object current = mCustomAttributes.get(key);
        int base = current instanceof Integer ? (Integer) current : 0;
        mCustomAttributes.put(key, base + increment);
    }

    public synchronized Object getAttribute(String key) {
        return mAttributes.get(key);
    }

    public synchronized Object getCustomUserAttribute(String key) {
        return mCustomAttributes.get(key);
    }

    private synchronized void set(String key, Object value) {
        mAttributes.put(key, value);
    }
}
