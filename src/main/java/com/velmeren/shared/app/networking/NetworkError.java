package com.velmeren.shared.app.networking;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request, with a message for the log that tells a missing connection from a refusal
 * of the server.
 */
public class NetworkError extends Throwable {

    public static final String DEFAULT_ERROR_MESSAGE = "Something went wrong! Please try again.";
    public static final String NETWORK_ERROR_MESSAGE = "No Internet Connection!";

    private final Throwable error;

    public NetworkError(Throwable e) {
        super(e);
        this.error = e;
    }

    public String getAppErrorMessage() {
        if (error instanceof IOException) {
            return NETWORK_ERROR_MESSAGE;
        }
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            return "HTTP " + httpException.code() + " " + httpException.message();
        }
        return DEFAULT_ERROR_MESSAGE;
    }
}
