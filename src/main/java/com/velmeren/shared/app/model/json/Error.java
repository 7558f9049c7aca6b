/*
 * Holds an error code, message and number in public mutable fields, with equality, hashing and
 * text output built from all three.
 */
package com.velmeren.shared.app.model.json;

public class Error {

    public String errorCode;
    public String errorMessage;
    public int errorNo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass never equals an Error even
        // when all fields match.
        if (o == null || Error.class != o.getClass()) return false;

        Error error = (Error) o;

        if (errorNo != error.errorNo) return false;
        if (errorCode != null ? !errorCode.equals(error.errorCode) : error.errorCode != null)
            return false;
        return !(errorMessage != null ? !errorMessage.equals(error.errorMessage) : error.errorMessage != null);

    }

    @Override
    public int hashCode() {
        // Null strings hash as 0. For example, with both strings null and errorNo 5 the steps give
        // 0, then 31*0+0=0, then 31*0+5=5.
        int result = errorCode != null ? errorCode.hashCode() : 0;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + errorNo;
        return result;
    }


    @Override
    public String toString() {
        return "Error{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorNo=" + errorNo +
                '}';
    }
}
