package common.android.utils.interfaces;

import com.velmeren.shared.app.model.UserProfile;

/**
 * Told when the login screen has logged the customer in.
 */
public interface ILoginListener {
    void onSuccessfulLogin(String generalToken, String SMSAuth, UserProfile profile);
}
