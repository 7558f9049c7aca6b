/*
 * Drives the advisor's phone-number screen in Robolectric and checks both the UI and what a fresh
 * login to the server reports. Each test logs in through AppRun and opens the overview. It then
 * taps the phone row and waits until ReaderStartTest.screen names ReaderPhonesFragment. One test
 * picks a default and reads it back two ways: from the server's terminals array and from the
 * button colours after the screen is reopened. The other test opens the add entry and submits a
 * number that the server refuses. serverDefault is the shared server check, polled through
 * AppRun.waitFor.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.velmeren.advisorapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Phone numbers: the server's list is shown, the chosen default is stored there, and another advisor's number is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReaderPhonesTest {

    @Test
    public void chosenDefaultIsStoredAndShown() throws Exception {
        MainActivity activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        activity.findViewById(R.id.reader_phone_layout).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderPhonesFragment"), 5000));
        RecyclerView list = activity.findViewById(R.id.reader_phone_recycler_view);
        // Two rows are expected for this login's stored numbers. Polling until the count matches
        // keeps the click from landing before the adapter has bound its rows.
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 5000));

        // Tapping the second row's button makes that number the default. The server should then
        // hold terminalNo "32" as its only active entry.
        list.getChildAt(1).findViewById(R.id.reader_phones_button).performClick();
        // The timeout is longer because each poll calls serverLogin, which is a full server round
        // trip.
        assertTrue(AppRun.waitFor(() -> "32".equals(serverDefault()), 10000));

        // shown again when the screen is opened anew: only the chosen number is in the highlight colour
        activity.onBackPressed();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderOverviewFragment"), 5000));
        activity.findViewById(R.id.reader_phone_layout).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderPhonesFragment"), 5000));
        // The list is looked up again rather than reusing the earlier reference, because the
        // reopened screen may inflate a new RecyclerView.
        RecyclerView shown = activity.findViewById(R.id.reader_phone_recycler_view);
        // ContextCompat resolves the resource to the same int form that getCurrentTextColor
        // returns, so the two compare directly.
        int primary = ContextCompat.getColor(activity, R.color.primary);
        assertTrue(AppRun.waitFor(() -> shown.getChildCount() == 2
                && ((Button) shown.getChildAt(1).findViewById(R.id.reader_phones_button)).getCurrentTextColor() == primary, 5000));
        // With only two rows, checking that the first is not highlighted covers every other
        // number.
        assertTrue(((Button) shown.getChildAt(0).findViewById(R.id.reader_phones_button)).getCurrentTextColor() != primary);
    }

    @Test
    public void numberOfAnotherAdvisorIsRefused() throws Exception {
        MainActivity activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        activity.findViewById(R.id.reader_phone_layout).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderPhonesFragment"), 5000));
        RecyclerView list = activity.findViewById(R.id.reader_phone_recycler_view);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 5000));
        // the toolbar's edit button shows the add entry below the stored numbers
        activity.findViewById(R.id.notification_all_layout).performClick();
        // A third child means the add entry has appeared after the two stored numbers, so it is at
        // index 2.
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 3, 5000));
        list.getChildAt(2).findViewById(R.id.reader_phones_button).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderEditPhoneFragment"), 5000));

        View edit = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        ((EditText) edit.findViewById(R.id.step_phone_number)).setText("+44 1632 960123"); // jonas.feld's number
        // Saving sends the number to the server. The expected result is a refusal dialog, not a
        // move to another screen.
        edit.findViewById(R.id.save_phone_button).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderLoginTest.dialogText().contains("This phone number is already in use."), 10000));
        // The edit screen must still be open after the refusal.
        assertEquals("ReaderEditPhoneFragment", ReaderStartTest.screen(activity));
        // A fresh login still reports two terminals, which shows the refused number was not
        // stored.
        assertEquals(2, AppRun.serverLogin("mira.lindqvist", "Sterne-42").getAsJsonArray("terminals").size());
    }

    /** The terminalNo of the phone the server holds as default. */
    private static String serverDefault() {
        try {
            String chosen = null;
            // This logs in anew on every call, so each poll inside waitFor sees the server's
            // current state.
            for (JsonElement p : AppRun.serverLogin("mira.lindqvist", "Sterne-42").getAsJsonArray("terminals")) {
                if (p.getAsJsonObject().get("active").getAsBoolean()) {
                    // If a second active terminal turns up, this fails the test, so at most one
                    // default may exist.
                    assertEquals(null, chosen);
                    chosen = p.getAsJsonObject().get("terminalNo").getAsString();
                }
            }
            // Returns null when no terminal is marked active.
            return chosen;
        } catch (java.io.IOException e) {
            // IOException is wrapped as an unchecked exception so the method can be called inside
            // waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }
}
