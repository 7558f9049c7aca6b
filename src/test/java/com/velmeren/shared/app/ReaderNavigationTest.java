/*
 * Exercises the main activity's navigation after a login that lands on the overview: bottom-bar
 * tabs swap the screen without growing the back stack, back at a root screen asks in a dialog, and
 * connectivity broadcasts switch the advisor's online flag in LocalExpert. Tab changes go through
 * tab, which also lets a delayed second switch pass. Dialog buttons are found by their visible
 * label with a recursive view search, and connectivity is faked on the shadow ConnectivityManager
 * before the CONNECTIVITY_ACTION broadcast is sent.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roughike.bottombar.BottomBar;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Bottom tabs, the back stack, the exit dialog at a root screen and connectivity changes. */
@RunWith(RobolectricTestRunner.class)
public class ReaderNavigationTest {

    /**
     * Set at the start of each test; setConnected and tab read it.
     */
    private MainActivity activity;

    @Test
    public void tabsBackStackAndExitDialog() throws Exception {
        activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        assertEquals("ReaderOverviewFragment", ReaderStartTest.screen(activity));
        BottomBar bar = activity.findViewById(R.id.bottomBar);

        tab(bar, R.id.action_reader_balance, "ReaderBalanceFragment");
        tab(bar, R.id.action_reader_settings, "ReaderSettingsFragment");
        assertEquals(R.id.action_reader_settings, bar.getCurrentTabId());
        assertEquals("Settings", activity.getReaderDrawer().getToolbar().getTitle().getText().toString());
        tab(bar, R.id.action_reader_overview, "ReaderOverviewFragment");
        // Zero entries show the tabs replaced screens instead of stacking them, which keeps the
        // overview a root screen for the back presses below.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // Back at a root screen asks before closing; Cancel keeps the app open, Exit closes it
        activity.onBackPressed();
        AppRun.idle();
        assertTrue(ReaderLoginTest.dialogText().contains("Do you want to close the app?"));
        clickDialogButton("Cancel");
        assertFalse(activity.isFinishing());
        assertEquals("ReaderOverviewFragment", ReaderStartTest.screen(activity));
        activity.onBackPressed();
        AppRun.idle();
        clickDialogButton("Exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectivityLossAndReturnAreFollowed() throws Exception {
        activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        // The advisor must be online first so the switch to offline can be pinned on the
        // broadcast.
        assertTrue(AppRun.waitFor(() -> LocalExpert.getExpertIsOnline(), 5000));

        setConnected(false);
        // No wait is needed: setConnected idles the looper, so the receiver has already run.
        assertFalse(LocalExpert.getExpertIsOnline());

        setConnected(true);
        assertTrue(LocalExpert.getExpertIsOnline());
        // The connectivity changes leave the current screen in place.
        assertEquals("ReaderOverviewFragment", ReaderStartTest.screen(activity));
    }

    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The fake network is Wi-Fi with subtype 0 and marked available, its detailed and plain
        // states both connected or both disconnected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Changing the shadow sends nothing, so the broadcast is what lets the app notice the new
        // state.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();
    }

    private void tab(BottomBar bar, int tabId, String screen) {
        bar.getTabWithId(tabId).performClick();
        assertTrue(screen, AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals(screen), 5000));
        // a selection within a second is switched again after it; let that pass
        AppRun.advance(1500);
        // Checked again after the delay so a later switch away from the chosen tab would fail
        // here.
        assertEquals(screen, ReaderStartTest.screen(activity));
    }

    private static void clickDialogButton(String label) {
        // Only the latest dialog is searched, which is the one the back press just opened.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, label).performClick();
        AppRun.idle();
    }

    private static View find(View view, String label) {
        // Only a shown Button matches, and its whole text must equal the label.
        if (view instanceof android.widget.Button && view.isShown() && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            // Children are searched depth-first in order, so the first matching button wins; a
            // null result makes performClick in clickDialogButton throw.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
