/*
 * Checks the overview and the services screen against a fresh test server: what they show after
 * login, and that the pause, availability and per-service switches are written to the server.
 * openOverview sets the activity field and must run before the other helpers; a stored user name
 * and password let the splash go straight to the overview. Server state is read back by logging in
 * again through AppRun.serverLogin and taking the expert object or the expertSwitches array, and
 * each test checks the status, pause or staticState values it changed.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Overview and services on/off: shown from the server, changes stored there. */
@RunWith(RobolectricTestRunner.class)
public class ReaderOverviewTest {

    /**
     * Set by openOverview; text and the tests read views from it.
     */
    private MainActivity activity;

    @Test
    public void overviewShowsServerState() throws Exception {
        openOverview("mira.lindqvist", "Sterne-42");
        // The name is filled in from the server, so it is waited for before the other views are
        // read.
        assertTrue(AppRun.waitFor(() -> text(R.id.reader_name).contains("Mira"), 5000));
        assertEquals("Available", text(R.id.reader_avail_status));
        assertEquals("Ab 18 Uhr lege ich Tarot-Karten für euch.", text(R.id.reader_note));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calls_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chats_layout).getVisibility());
        // phone_0190 is "Not allowed" for this advisor
        assertEquals(View.GONE, activity.findViewById(R.id.prs_layout).getVisibility());
    }

    @Test
    public void pauseIsStoredOnServer() throws Exception {
        openOverview("mira.lindqvist", "Sterne-42");
        activity.findViewById(R.id.reader_pause_switcher).performClick();
        // Each poll logs in again, until the server's status reads PAUSE.
        assertTrue(AppRun.waitFor(() -> "PAUSE".equals(serverProfile("mira.lindqvist", "Sterne-42").get("status").getAsString()), 10000));
        JsonObject pause = serverProfile("mira.lindqvist", "Sterne-42").getAsJsonObject("pause");
        assertTrue(pause.get("activated").getAsBoolean());
        // The server must report 2 remaining pause attempts once this pause is on.
        assertEquals(2, pause.get("availableAttempts").getAsInt());
        // The confirmation dialog names the pause length in minutes.
        assertTrue(ReaderLoginTest.dialogText().contains("Pause: 1 minutes"));
    }

    @Test
    public void goingOnlineFromTheOverviewIsStoredOnServer() throws Exception {
        goOnline("jonas.feld", "Karten-7");
        assertEquals("Available", serverSwitch("jonas.feld", "Karten-7", "phone"));
        assertTrue(AppRun.waitFor(() -> "Available".equals(text(R.id.reader_avail_status)), 5000));
    }

    @Test
    public void theLastPauseIsNotTakenAndTheSwitchEndsOff() throws Exception {
        // This advisor starts offline; once online, the pause tap must leave the switch unchecked
        // and the server must keep FREE with the pause not activated.
        goOnline("jonas.feld", "Karten-7");
        CompoundButton pause = activity.findViewById(R.id.reader_pause_switcher);
        pause.performClick();
        assertFalse(pause.isChecked());
        // Waiting until the progress indicator is no longer visible ensures the pause request has
        // finished before the server is read.
        assertTrue(AppRun.waitFor(() -> activity.findViewById(R.id.reader_dashboard_progress_indicator).getVisibility() != View.VISIBLE, 10000));
        JsonObject stored = serverProfile("jonas.feld", "Karten-7");
        assertEquals("FREE", stored.get("status").getAsString());
        assertFalse(stored.getAsJsonObject("pause").get("activated").getAsBoolean());
    }

    /** The offline advisor's overview, its availability switch tapped until the server has the advisor online. */
    private void goOnline(String username, String password) throws Exception {
        openOverview(username, password);
        // The offline start is asserted so that the tap below is what brings the advisor online.
        assertEquals("Not available", text(R.id.reader_avail_status));
        activity.findViewById(R.id.reader_availability_switcher).performClick();
        // FREE is the server status that goOnline waits for, up to 10 s.
        assertTrue(AppRun.waitFor(() -> "FREE".equals(serverProfile(username, password).get("status").getAsString()), 10000));
    }

    @Test
    public void switchingChatOffIsStoredAndShownAgain() throws Exception {
        openOverview("mira.lindqvist", "Sterne-42");
        activity.findViewById(R.id.reader_services_button).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderAvailabilityFragment"), 5000));
        // Chat starts switched on for this advisor, so one tap turns it off.
        assertTrue(((CompoundButton) activity.findViewById(R.id.chats_switch)).isChecked());
        activity.findViewById(R.id.chats_switch).performClick();
        assertTrue(AppRun.waitFor(() -> "Unavailable".equals(serverSwitch("mira.lindqvist", "Sterne-42", "chat")), 10000));
        // Only the chat switch may change; the phone switch keeps its state.
        assertEquals("Available", serverSwitch("mira.lindqvist", "Sterne-42", "phone"));

        // Going back and opening the services screen again makes it show the switches anew,
        // showing the change was kept.
        activity.onBackPressed();
        AppRun.idle();
        activity.findViewById(R.id.reader_services_button).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderAvailabilityFragment"), 5000));
        // The chat switch is polled for up to 5 s, while the calls switch is read once after it.
        assertTrue(AppRun.waitFor(() -> !((CompoundButton) activity.findViewById(R.id.chats_switch)).isChecked(), 5000));
        assertTrue(((CompoundButton) activity.findViewById(R.id.calls_switch)).isChecked());
    }

    /** Starts the app with a stored advisor login; the splash logs in and opens the overview. */
    private void openOverview(String username, String password) throws Exception {
        AppRun.startFreshServer();
        LocalExpert.doLogoutErase();
        // A stored user name and password let the splash log in by itself, skipping the login
        // screen.
        LocalExpert.setUser(username, password);
        activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderOverviewFragment"), 10000));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The advisor's profile as the server holds it (read through its login). */
    private static JsonObject serverProfile(String username, String password) {
        // Every profile read is a full login, so each call is a new request to the server.
        return serverLogin(username, password).getAsJsonObject("expert");
    }

    private static JsonObject serverLogin(String username, String password) {
        try {
            return AppRun.serverLogin(username, password);
        } catch (java.io.IOException e) {
            // The checked IOException is wrapped so these helpers can be called inside the lambdas
            // passed to waitFor.
            throw new IllegalStateException(e);
        }
    }

    private static String serverSwitch(String username, String password, String name) {
        // Returns the staticState of the switch with the given expertSwitchName, or null when none
        // has it, so a comparison against a literal then fails instead of throwing.
        JsonArray switches = serverLogin(username, password).getAsJsonArray("expertSwitches");
        for (JsonElement s : switches) {
            if (name.equals(s.getAsJsonObject().get("expertSwitchName").getAsString())) {
                return s.getAsJsonObject().get("staticState").getAsString();
            }
        }
        return null;
    }
}
