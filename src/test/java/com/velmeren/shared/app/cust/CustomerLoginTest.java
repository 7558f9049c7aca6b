package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.provider.FragmentProvider;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.android.utils.localization.Localization;

/** The customer's modal login: a known customer is logged in, a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLoginTest {

    /**
     * The modal login as the app opens it (FragmentProvider.showModalLogin, its call when a
     * customer request needs a login) over the screen shown after the start.
     */
    static MainActivity openModalLogin() throws Exception {
        AppRun.startServer();
        LocalUser.setUser(null, null);
        LocalUser.setUserProfile(null);
        MainActivity activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        assertTrue(AppRun.waitFor(() -> CustView.screen(activity).equals("ReaderLoginFragment"), 10000));
        FragmentProvider.showModalLogin(null);
        assertTrue(AppRun.waitFor(() -> CustView.screen(activity).equals("LoginFragment")
                && CustView.shown(activity, R.id.loginButtonLogin) != null, 5000));
        return activity;
    }

    static void login(MainActivity activity, String user, String password) {
        ((TextView) CustView.shown(activity, R.id.textInputEditText)).setText(user);
        ((TextView) CustView.shown(activity, R.id.textInputEditTextPassword)).setText(password);
        CustView.shown(activity, R.id.loginButtonLogin).performClick();
    }

    @Test
    public void customerLogsInFromTheModal() throws Exception {
        MainActivity activity = openModalLogin();
        login(activity, "lena.berg@example.org", "Mond-2024");
        assertTrue(AppRun.waitFor(() -> !LocalUser.isInGuestMode(), 10000));
        assertEquals("lena.berg@example.org", LocalUser.getUsername());
        assertEquals("Mond-2024", LocalUser.getPassword());
        // the profile is loaded after the login and stored
        assertTrue(AppRun.waitFor(() -> LocalUser.getUserProfile() != null
                && "lena.berg@example.org".equals(LocalUser.getUserProfile().getEmail()), 10000));
    }

    /**
     * A logout (LocalUser.clear, as the switch to guest mode runs it) keeps the stored API base
     * URL, so the next login, in this run or after a restart, still reaches the same server.
     */
    @Test
    public void loginAfterALogoutReachesTheSameServer() throws Exception {
        MainActivity activity = openModalLogin();
        String stored = Hawk.get(DebugMenu.BASE_URL);
        LocalUser.clear();
        assertEquals(stored, Hawk.<String>get(DebugMenu.BASE_URL));
        login(activity, "tom.weber@example.org", "Sonne-99");
        assertTrue(AppRun.waitFor(() -> LocalUser.getUserProfile() != null
                && "tom.weber@example.org".equals(LocalUser.getUserProfile().getEmail()), 10000));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MainActivity activity = openModalLogin();
        login(activity, "lena.berg@example.org", "falsch");
        String refused = Localization.getString(R.string.login_not_success_message);
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains(refused), 10000));
        assertTrue(LocalUser.isInGuestMode());
    }
}
