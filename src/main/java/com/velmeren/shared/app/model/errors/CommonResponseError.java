/*
 * Maps a JSON error body onto three fields through Gson and compares instances by value. fromJson
 * builds a new Gson on each call and fills the package-private fields by reflection. A key missing
 * from the JSON leaves its string null and errorNo at 0.
 */
package com.velmeren.shared.app.model.errors;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class CommonResponseError {
    String errorCode;
    String errorMessage;
    int errorNo;

    /**
     * Malformed JSON surfaces as JsonSyntaxException, and each call returns a fresh instance.
     */
    public static CommonResponseError fromJson(String json) throws JsonSyntaxException {
        return new Gson().fromJson(json, CommonResponseError.class);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorNo() {
        return errorNo;
    }

    /**
     * Only the exact class matches, so a subclass instance never equals one of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || CommonResponseError.class != o.getClass()) {
            return false;
        }

        CommonResponseError that = (CommonResponseError) o;

        if (errorNo != that.errorNo) {
            return false;
        }
        if (errorCode != null ? !errorCode.equals(that.errorCode) : that.errorCode != null) {
            return false;
        }
        return errorMessage != null ? errorMessage.equals(that.errorMessage) : that.errorMessage == null;

    }

    @Override
    public int hashCode() {
        // Example: with errorCode and errorMessage null and errorNo 5, the result is 31 * (31 * 0
        // + 0) + 5 = 5.
        int result = errorCode != null ? errorCode.hashCode() : 0;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + errorNo;
        return result;
    }

    @Override
    public String toString() {
        return "CommonResponseError{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorNo=" + errorNo +
                '}';
    }
}
