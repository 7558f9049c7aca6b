package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.UserProfile;

/**
 * Callbacks of the customer login and of loading the profile after it.
 */
public interface LoginView {

    void onLoginSuccess(UserProfile profile);

    void onLoginFailed(Exception e);

    void onProfileLoadSuccess(UserProfile profile);

    void onProfileLoadFailed(Exception e);

    void onUpdateProgress();
}
