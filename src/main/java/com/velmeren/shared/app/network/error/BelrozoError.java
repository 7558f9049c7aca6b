/*
 * Maps an error code to an entry in the bundled asset error_codes.json and reports that entry's
 * Adjust event. On each call, from reads the whole file, parses it with Gson into Error records
 * and picks the first entry whose code starts with the same character as the given code. It wraps
 * that entry, or null when none matches, in a new BelrozoError. When an entry is found, its
 * adjustQDEAndroid event is tracked, because isCircle returns false. Error's equals and hashCode
 * both cover all seven fields.
 */
package com.velmeren.shared.app.network.error;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import br.com.zbra.androidlinq.Linq;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import common.android.utils.analytics.AdjustHelper;

import java.io.IOException;
import java.io.InputStream;

@Keep
public class BelrozoError {

    @Keep
    public static class Error {
        /**
         * Each field binds to the JSON key in its annotation, not to the field name, so renaming a
         * field leaves parsing unchanged but changing a key does not.
         */
        @SerializedName(value = "Wert")
        String code;
        @SerializedName(value = "Kürzel")
        String abbreviation;
        @SerializedName(value = "AdjustEvent")
        String adjustEvent;
        @SerializedName(value = "AdjustQDEAndroid")
        String adjustQDEAndroid;
        @SerializedName(value = "AdjustQDEiOS")
        String adjustQDEiOS;
        @SerializedName(value = "AdjustTCAndroid")
        String adjustTCAndroid;
        @SerializedName(value = "AdjustTCiOS")
        String adjustTCiOS;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Error error = (Error) o;

            // Each field is compared null-safely: two nulls are equal, and a null against a
            // non-null is not.
            if (code != null ? !code.equals(error.code) : error.code != null) return false;
            if (abbreviation != null ? !abbreviation.equals(error.abbreviation) : error.abbreviation != null)
                return false;
            if (adjustEvent != null ? !adjustEvent.equals(error.adjustEvent) : error.adjustEvent != null)
                return false;
            if (adjustQDEAndroid != null ? !adjustQDEAndroid.equals(error.adjustQDEAndroid) : error.adjustQDEAndroid != null)
                return false;
            if (adjustQDEiOS != null ? !adjustQDEiOS.equals(error.adjustQDEiOS) : error.adjustQDEiOS != null)
                return false;
            if (adjustTCAndroid != null ? !adjustTCAndroid.equals(error.adjustTCAndroid) : error.adjustTCAndroid != null)
                return false;
            return adjustTCiOS != null ? adjustTCiOS.equals(error.adjustTCiOS) : error.adjustTCiOS == null;
        }

        @Override
        public int hashCode() {
            // Fields are folded in order with multiplier 31, and null fields count as 0, which
            // keeps hashCode consistent with equals.
            int result = code != null ? code.hashCode() : 0;
            result = 31 * result + (abbreviation != null ? abbreviation.hashCode() : 0);
            result = 31 * result + (adjustEvent != null ? adjustEvent.hashCode() : 0);
            result = 31 * result + (adjustQDEAndroid != null ? adjustQDEAndroid.hashCode() : 0);
            result = 31 * result + (adjustQDEiOS != null ? adjustQDEiOS.hashCode() : 0);
            result = 31 * result + (adjustTCAndroid != null ? adjustTCAndroid.hashCode() : 0);
            result = 31 * result + (adjustTCiOS != null ? adjustTCiOS.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Error{" +
                    "code='" + code + '\'' +
                    ", abbreviation='" + abbreviation + '\'' +
                    ", adjustEvent='" + adjustEvent + '\'' +
                    ", adjustQDEAndroid='" + adjustQDEAndroid + '\'' +
                    ", adjustQDEiOS='" + adjustQDEiOS + '\'' +
                    ", adjustTCAndroid='" + adjustTCAndroid + '\'' +
                    ", adjustTCiOS='" + adjustTCiOS + '\'' +
                    '}';
        }
    }

    static String loadFromAssets(Context context, String fileName) {
        String json = "";
        try (InputStream is = context.getAssets().open(fileName)) { // "error_codes.json"

            // available() is taken as the full file size, and a single read fills the buffer; the
            // bytes are decoded with the platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            json = new String(buffer);

        } catch (IOException ex) {
            // Any IO failure yields an empty string instead of an exception.
            ex.printStackTrace();

            return "";
        }
        return json;
    }

    private static final String TAG = "BelrozoError";

    /**
     * Constant false, so from tracks adjustQDEAndroid and never adjustTCAndroid.
     */
    private static boolean isCircle() {
        return false;
    }

    /**
     * Null when from found no entry matching the code.
     */
    public Error error;

    public static BelrozoError from(@NonNull Context context, String code) {

        Log.v(TAG, "[from] errorCode="+code);

        Gson gson = new Gson();

        String jsonList = loadFromAssets(context, "error_codes.json");

        // Parsed anew on every call; with entries coded 100 and 200, the code 250 matches 200
        // because only the first characters, 2 and 2, are compared, and an empty code matches
        // nothing.
        Error[] list = gson.fromJson(jsonList, Error[].class);

        // Errors are matched by the first character of their code
        BelrozoError error = (new BelrozoError()).setError(Linq.stream(list)
                .where(item -> !code.isEmpty() && item.code.charAt(0) == code.charAt(0))
                .firstOrNull());

        // A code with no match returns a BelrozoError whose error is null and tracks no event.
        if(error.error != null) {
          AdjustHelper.trackEvent(isCircle() ? error.error.adjustTCAndroid : error.error.adjustQDEAndroid);
        }

        return error;
    }

    /**
     * Returns this so creation and assignment fit in one expression in from.
     */
    private BelrozoError setError(Error error) {
        this.error = error;
        return this;
    }

}
