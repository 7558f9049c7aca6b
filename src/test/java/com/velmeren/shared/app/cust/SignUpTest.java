package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.provider.FragmentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.android.utils.localization.Localization;
import localserver.LocalServer;

/** B16: forgotten password and the registration wizard, both reached from the modal login. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private LocalServer server;

    /** The modal login (as a customer request that needs a login opens it) over the start screen. */
    private MainActivity openModalLogin() throws Exception {
        server = AppRun.startFreshServer();
        LocalUser.setUser(null, null);
        LocalUser.setUserProfile(null);
        MainActivity activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        assertTrue(AppRun.waitFor(() -> CustView.screen(activity).equals("ReaderLoginFragment"), 10000));
        FragmentProvider.showModalLogin(null);
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.loginButtonLogin) != null, 5000));
        return activity;
    }

    private MainActivity requestNewPassword(String email) throws Exception {
        MainActivity activity = openModalLogin();
        CustView.shown(activity, R.id.loginButtonForgotPassword).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.forgotInputField) != null, 5000));
        ((TextView) CustView.shown(activity, R.id.forgotInputField)).setText(email);
        CustView.shown(activity, R.id.forgotSendButton).performClick();
        return activity;
    }

    @Test
    public void forgottenPasswordIsSent() throws Exception {
        MainActivity activity = requestNewPassword("lena.berg@example.org");
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains("Wir haben dir eine E-Mail gesendet."), 10000));
        assertEquals(java.util.Collections.singletonList("lena.berg@example.org"), server.outboxRecipients());
    }

    @Test
    public void unknownAddressIsRefused() throws Exception {
        requestNewPassword("niemand@example.org");
        String refused = Localization.getString(R.string.password_forgotten_no_valid_parameter);
        assertTrue(CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains(refused), 10000));
        assertTrue(server.outboxRecipients().isEmpty());
    }
}
