package com.velmeren.shared.app.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The token answer of the sign-in (SSO) host.
 */
public class AuthTokenRespons {

    @SerializedName("access_token")
    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
