/*
 * Drives the login screen by filling its two text fields and clicking the login button, then
 * checks the resulting screen, the stored login and any dialog. openLogin must run first: it
 * starts the server, erases the stored login, waits past the splash until the login fragment shows
 * and sets the activity field the helpers use. Refusals are read from the latest dialog through
 * dialogText, which other tests use as well.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The advisor logs in on the login screen; refusals show the code's messages. */
@RunWith(RobolectricTestRunner.class)
public class ReaderLoginTest {

    /**
     * Set by openLogin and read by every helper.
     */
    private MainActivity activity;

    @Test
    public void loginWithRightPasswordOpensOverview() throws Exception {
        openLogin();
        login("mira.lindqvist", "Sterne-42");
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderOverviewFragment"), 10000));
        assertEquals("mira.lindqvist", LocalExpert.getUsername());
        // The stored profile's id must match the server's record for this advisor.
        assertEquals("4711", LocalExpert.getExpertProfile().getId());
        // The greeting arrives after login, so it is polled, and only the part ending in the first
        // name is matched.
        assertTrue(AppRun.waitFor(() -> texts().contains(", Mira"), 5000));
    }

    @Test
    public void wrongPasswordShowsPasswordError() throws Exception {
        openLogin();
        login("mira.lindqvist", "Sterne-43");
        assertTrue(AppRun.waitFor(() -> dialogText().contains("The password is not valid."), 10000));
        assertEquals("ReaderLoginFragment", ReaderStartTest.screen(activity));
        // The button must be enabled again after the refusal so the advisor can retry.
        assertTrue(activity.findViewById(R.id.loginButtonLogin).isEnabled());
    }

    @Test
    public void unknownMemberShowsNoConnectionMessage() throws Exception {
        openLogin();
        // An unknown user name is answered with the no-connection message, not a password message.
        login("niemand", "x");
        assertTrue(AppRun.waitFor(() -> dialogText().contains("There is no connection to the server."), 10000));
        assertEquals("ReaderLoginFragment", ReaderStartTest.screen(activity));
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        openLogin();
        login("", "Sterne-42");
        // Empty fields are refused before any request, so the dialog is read at once without
        // waiting.
        assertTrue(dialogText().contains("Please enter your user name."));
        // Dismissing lets the next check read the new dialog, since dialogText counts only a
        // showing one.
        ShadowDialog.getLatestDialog().dismiss();
        login("mira.lindqvist", "");
        assertTrue(dialogText().contains("Please enter your password."));
        // One second passes so any request the click started could still change the screen before
        // the check.
        AppRun.advance(1000);
        assertEquals("ReaderLoginFragment", ReaderStartTest.screen(activity));
    }

    private void openLogin() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderLoginFragment"), 10000));
    }

    private void login(String username, String password) {
        ((TextView) activity.findViewById(R.id.textInputEditText)).setText(username);
        ((TextView) activity.findViewById(R.id.textInputEditTextPassword)).setText(password);
        activity.findViewById(R.id.loginButtonLogin).performClick();
        // idle runs what the click posted to the main looper.
        AppRun.idle();
    }

    private String texts() {
        return String.join("\n", AppRun.visibleTexts(activity.getWindow().getDecorView()));
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog gives an empty string, so waitFor keeps polling rather
        // than failing on null.
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", AppRun.visibleTexts(dialog.getWindow().getDecorView()));
    }
}
