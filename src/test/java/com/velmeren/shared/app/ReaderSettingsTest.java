/*
 * Tests the settings tab. Each test first runs openSettings, which logs in, switches the bottom
 * bar and lets time advance. row finds a menu row by measuring and laying out the menu at a fixed
 * phone size and matching the menuItemTitle text. clickRow polls for that row, taps it and idles.
 * Dialog buttons are found by their label through a recursive search of the latest dialog's view
 * tree. The activity field is set by openSettings and read by the helpers, so openSettings must
 * run first.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.roughike.bottombar.BottomBar;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab opens its web pages, dials support and logs out. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {

    /**
     * Set by openSettings and read by the row helpers. JUnit creates a new test instance for each
     * test method, so the field is never shared between tests.
     */
    private MainActivity activity;

    @Test
    public void logoutReturnsToLogin() throws Exception {
        openSettings();
        // Log out asks for confirmation first. After OK, the login screen returns and the stored
        // profile and username are cleared.
        clickRow("Log out");
        assertTrue(AppRun.waitFor(() -> ReaderLoginTest.dialogText().contains("Log out"), 5000));
        clickDialogButton("OK");
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderLoginFragment"), 10000));
        assertNull(LocalExpert.getExpertProfile());
        assertNull(LocalExpert.getUsername());
    }

    @Test
    public void webPageEntriesOpenTheirPages() throws Exception {
        openSettings();
        // Each pair is a menu title and the URL its page must load.
        String[][] pages = {
                {"Terms and conditions", "https://www.example.com/terms"},
                {"Privacy policy", "https://www.example.com/privacy"},
                {"Imprint", "https://www.example.com/imprint"}};
        for (String[] page : pages) {
            // the menu is built anew when the screen comes back, with About folded
            clickRow("About");
            clickRow(page[0]);
            assertTrue(page[0], AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("SettingsWebViewFragment"), 5000));
            WebView webView = activity.findViewById(R.id.settings_content_webView);
            // Robolectric's WebView shadow records the last URL it was asked to load, so the exact
            // address can be compared.
            assertEquals(page[1], shadowOf(webView).getLastLoadedUrl());
            // Going back to the settings screen lets the next loop turn unfold About again.
            activity.onBackPressed();
            assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderSettingsFragment"), 5000));
        }
    }

    @Test
    public void supportButtonDialsSupport() throws Exception {
        openSettings();
        activity.findViewById(R.id.reader_call_button).performClick();
        // The support button must start an activity with ACTION_DIAL and a tel URI. Robolectric
        // captures the intent instead of launching a dialer.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("+15550100", dial.getData().getSchemeSpecificPart());
    }

    private void openSettings() throws Exception {
        activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        assertEquals("ReaderOverviewFragment", ReaderStartTest.screen(activity));
        BottomBar bar = activity.findViewById(R.id.bottomBar);
        bar.getTabWithId(R.id.action_reader_settings).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderSettingsFragment"), 5000));
        // Moves time on by 1500 ms through AppRun so any delayed work on the new screen has run
        // before rows are searched.
        AppRun.advance(1500);
    }

    /** Taps the shown menu row with this title. */
    private void clickRow(String title) {
        // The title is also the assertion message, so a missing row names itself in the failure.
        assertTrue(title, AppRun.waitFor(() -> row(title) != null, 5000));
        row(title).performClick();
        AppRun.idle();
    }

    private View row(String title) {
        ViewGroup list = activity.findViewById(R.id.reader_settings_menu);
        if (list == null) return null;
        // The menu is measured and laid out explicitly, at exactly 1080 wide and at most 1920
        // high, so its children have positions before they are scanned. The layout height is
        // whatever the measure returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.menuItemTitle);
            // The first row whose title matches exactly is returned. Children without a
            // menuItemTitle view are skipped.
            if (text != null && title.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static void clickDialogButton(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, label).performClick();
        AppRun.idle();
    }

    private static View find(View view, String label) {
        // The search is depth-first. A Button whose text equals the label is returned; otherwise
        // children are searched in order and the first match wins. The cast holds because Button
        // extends TextView.
        if (view instanceof android.widget.Button && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        // Returns null when no button matches, so find(...).performClick() in clickDialogButton
        // then throws.
        return null;
    }
}
