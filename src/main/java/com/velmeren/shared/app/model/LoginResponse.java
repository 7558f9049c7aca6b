package com.velmeren.shared.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velmeren.shared.app.model.errors.Error;

import java.io.Serializable;

/**
 * The loginResponse part of an API answer: its error tells a refused login (errorNo not 0).
 */
public class LoginResponse implements Serializable {

    @SerializedName("error")
    @Expose
    private Error error;

    public Error getError() {
        return error;
    }
}
