/*
 * Drives the profile menu to the feedback form under Robolectric and checks what the local server
 * records for the "mailSupport" call. openFeedbackForm sets stored credentials with no profile and
 * no session, starts MainActivity on the profile deep link, waits for the profile to load, scrolls
 * the menu to its end and clicks through "About the app", "Contact" and "Feedback". Each test
 * starts its own server before calling it. One test checks the stored mail's fields and the
 * thank-you dialog; the other checks that blank text is not sent and that a stopped server leads
 * to an error dialog.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import localserver.LocalServer;

/** Profile menu -> about -> contact -> feedback; the message goes through the "mailSupport" function to the server. */
@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {

    @Test
    public void feedbackSentIsStoredByServer() throws Exception {
        // The server is started before the form is opened, because openFeedbackForm waits for the
        // profile to load from it; the returned handle is later queried for the stored mails.
        LocalServer server = AppRun.startFreshServer();
        ActivityController<MainActivity> controller = openFeedbackForm();
        MainActivity activity = controller.get();

        ((EditText) CustView.shown(activity, R.id.fragment_feedback_text)).setText("The app helps me a lot.");
        // Idling lets the text change reach the send button before it is clicked; the second test
        // shows the button is only enabled after this step.
        AppRun.idle();
        CustView.shown(activity, R.id.kContactDetailSendButtonTitle).performClick();

        // Exactly one mail is expected, so a message sent twice fails here as well as one never
        // sent.
        assertTrue("mail stored", AppRun.waitFor(() -> server.supportMails().size() == 1, 10000));
        Map<String, String> mail = server.supportMails().get(0);
        assertEquals("support@example.com", mail.get("email"));
        assertEquals("Your opinion", mail.get("subject"));
        // The text begins with the customer number of the profile loaded in openFeedbackForm and
        // the customer's name, followed by an "App: " line; the typed message ends it after a
        // blank line.
        assertTrue(mail.get("text"), mail.get("text").startsWith("Customer " + LocalUser.getUserProfile().getNo() + ": Lena Berg\nApp: "));
        assertTrue(mail.get("text"), mail.get("text").endsWith("\n\nThe app helps me a lot."));
        // dialogTexts joins all visible texts of the showing dialog, so contains finds the
        // thank-you line among the others.
        assertTrue(CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains("Thank you, your message has been sent."), 5000));
        // the profile screen is one instance for the process: the activity ends as Android ends it
        controller.pause().stop().destroy();
    }

    /** Blank text: the send button stays off and the keyboard's Send sends nothing; a failed call shows the error. */
    @Test
    public void blankRefusedAndFailureShown() throws Exception {
        LocalServer server = AppRun.startFreshServer();
        ActivityController<MainActivity> controller = openFeedbackForm();
        MainActivity activity = controller.get();
        EditText text = (EditText) CustView.shown(activity, R.id.fragment_feedback_text);
        View send = CustView.shown(activity, R.id.kContactDetailSendButtonTitle);

        // Three spaces count as blank, so the button must be disabled even though the field is not
        // empty.
        text.setText("   ");
        AppRun.idle();
        assertFalse(send.isEnabled());
        // The keyboard's Send action is checked on its own, since it does not go through the
        // disabled button; one second of advanced time gives any request the chance to arrive
        // before the count is checked.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRun.advance(1000);
        assertEquals(0, server.supportMails().size());

        text.setText("Hello");
        AppRun.idle();
        assertTrue(send.isEnabled());
        // Stopping the server after the button is enabled makes only the send call fail, not the
        // form's loading.
        AppRun.stopServer();
        send.performClick();
        assertTrue(CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains("Error"), 10000));
        // After the failure the button is enabled, so the message can be sent again.
        assertTrue(send.isEnabled());
        controller.pause().stop().destroy();
    }

    private static ActivityController<MainActivity> openFeedbackForm() {
        // Credentials are set but the profile is cleared, so the profile screen must load it from
        // the server, which the wait below depends on.
        LocalUser.setUser("lena.berg@example.org", "Mond-2024");
        LocalUser.setUserProfile(null);
        // each test starts a fresh server, which knows no session of the test before
        LocalUser.setSessionId(null);
        // The controller is returned rather than just the activity so each test can end the
        // activity's lifecycle itself.
        ActivityController<MainActivity> controller = AppRun.startMainActivity("velmeren://profile");
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertTrue("profile menu " + CustView.screen(activity), AppRun.waitFor(() -> LocalUser.getUserProfile() != null
                && CustView.shown(activity, R.id.list) != null, 10000));
        RecyclerView menu = (RecyclerView) CustView.shown(activity, R.id.list);
        // Scrolling to the last row brings the "About the app" row into view for clickText.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppRun.idle();
        assertTrue("about row", AppRun.clickText(root, "About the app"));
        // The clicks are retried inside waitFor because each next menu appears only after the
        // previous click has been handled.
        assertTrue("about menu " + CustView.screen(activity), AppRun.waitFor(() -> AppRun.clickText(root, "Contact"), 5000));
        assertTrue("contact " + CustView.screen(activity), AppRun.waitFor(() -> AppRun.clickText(root, "Feedback"), 5000));
        assertTrue("form", AppRun.waitFor(() -> CustView.shown(activity, R.id.fragment_feedback_text) != null, 5000));
        return controller;
    }
}
