package common.android.utils.interfaces;

import com.velmeren.shared.app.model.UserProfile;

/**
 * Told when the login screen has logged the customer in.
 */
public abstract class ILoginListener {
    public abstract void onSuccessfulLogin(String generalToken, String SMSAuth, UserProfile profile);
}
