package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;

/**
 * Callbacks of the registration, of the login that follows it and of loading the expert the
 * registration started from.
 */
public interface RegistrationView {

    void onRegistrationSuccess(NewUser newUser, VelmerenModel velmerenModel);

    void onRegistrationFailed(Exception e);

    void onLoginSuccess(UserProfile profile);

    void onLoginFailed(Exception e);

    void onExpertDetailsLoaded(ContentItemForDetails expertDetails);

    void onExpertDetailsFailedToLoad(Exception e);
}
