/*
 * Checks the balance tab of a logged-in advisor, opened through AppRun.openOverview, against the
 * test server. The first test overwrites the stored balance with 0.0 before opening the tab, so
 * seeing 1284.50 proves the server's answer replaced it. The second stops the server and expects
 * the stored amount to stay and the advisor to be marked offline.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.roughike.bottombar.BottomBar;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The balance tab shows the advisor's balance as the server holds it. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBalanceTest {

    @Test
    public void balanceTabShowsServerBalance() throws Exception {
        MainActivity activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        // the stored profile shows another amount until the server's answer replaces it
        ExpertProfile cached = LocalExpert.getExpertProfile();
        cached.getBalance().setAmount(0.0);
        LocalExpert.setExpertProfile(cached);
        BottomBar bar = activity.findViewById(R.id.bottomBar);
        // Clicking the bottom bar's tab is the path a user takes; the screen switch is waited for,
        // not assumed.
        bar.getTabWithId(R.id.action_reader_balance).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderBalanceFragment"), 5000));
        // Up to 10 s is allowed for the balance request to answer and the view to update.
        assertTrue(AppRun.waitFor(() -> "1284.50".equals(text(activity, R.id.reader_balance_number)), 10000));
        assertEquals("EUR", text(activity, R.id.reader_balance_currency));
        // The toolbar title changes with the tab as well.
        assertEquals("Balance", activity.getReaderDrawer().getToolbar().getTitle().getText().toString());
    }

    @Test
    public void withoutServerTheStoredBalanceStays() throws Exception {
        MainActivity activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        // The server stops only after the overview is open, so the profile stored at login remains
        // and just the balance request fails.
        AppRun.stopServer();
        BottomBar bar = activity.findViewById(R.id.bottomBar);
        bar.getTabWithId(R.id.action_reader_balance).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderBalanceFragment"), 5000));
        // the failed request takes the spinner away and marks the advisor offline
        assertTrue(AppRun.waitFor(() -> !activity.findViewById(R.id.reader_balance_progress_indicator).isShown(), 10000));
        assertFalse(LocalExpert.getExpertIsOnline());
        // The amount shown comes from the profile stored at login.
        assertEquals("1284.50", text(activity, R.id.reader_balance_number));
        assertEquals("EUR", text(activity, R.id.reader_balance_currency));
    }

    /**
     * Returns an empty string when the view is not in the current layout, so polls in waitFor keep
     * running instead of throwing.
     */
    static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
