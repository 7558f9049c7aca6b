package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.ForgottenPasswordResponse;

/**
 * Success and failure callbacks for requesting a new password.
 */
public interface ForgotPasswordView {

    void onForgottenPasswordSuccess(ForgottenPasswordResponse response);

    void onForgottenPasswordFailed(Exception e);
}
