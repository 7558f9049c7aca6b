/*
 * Runs the rota-hours screen end to end: open it from the overview, add an hour on the add screen,
 * then delete hours until the list is empty. Every server check goes through serverRota, which
 * logs in again and returns the rota array, so assertions see the stored state. Deletions are
 * confirmed through the dialog's okButton field, read by reflection. The steps depend on order:
 * the added hour must be the third entry before it is removed, and the two later deletions must
 * leave no rows.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velmeren.advisorapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rota hours: the server's hours are listed, an added one is stored and listed, a deleted one is gone there and on screen, and with none left the empty list's text shows. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRotaHoursTest {

    @Test
    public void addedHourIsListedAndStoredAndDeletedAgain() throws Exception {
        MainActivity activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        activity.findViewById(R.id.reader_rota_layout).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("RotaHoursFragment"), 5000));
        RecyclerView list = activity.findViewById(R.id.readerRotaRecyclerView);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 5000));

        // the toolbar's edit button opens the add screen
        activity.findViewById(R.id.notification_all_layout).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("RotaHoursAddFragment"), 5000));
        View add = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        ((EditText) add.findViewById(R.id.rota_start_day)).setText("20.12.2026 10:00");
        ((EditText) add.findViewById(R.id.rota_end_day)).setText("20.12.2026 12:00");
        add.findViewById(R.id.saveButton).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("RotaHoursFragment"), 10000));
        // The new hour is expected at index 2, after the two existing entries. Its date and time
        // fields are joined back into the typed form so they can be compared with the input.
        JsonObject added = serverRota().get(2).getAsJsonObject();
        assertEquals("20.12.2026 10:00-20.12.2026 12:00", added.get("startDate").getAsString() + " " + added.get("startTime").getAsString()
                + "-" + added.get("endDate").getAsString() + " " + added.get("endTime").getAsString());
        RecyclerView shown = activity.findViewById(R.id.readerRotaRecyclerView);
        assertTrue(AppRun.waitFor(() -> shown.getChildCount() == 3, 5000));

        // The third row is the one just added, so deleting it should restore the original two
        // entries.
        shown.getChildAt(2).findViewById(R.id.reader_rota_delete_image).performClick();
        // Lets queued work run so the confirm dialog exists before ShadowDialog.getLatestDialog is
        // read.
        AppRun.idle();
        // The dialog's OK button is reached by reflection on a declared field named okButton. The
        // same Field object is reused for later dialogs of this class.
        java.lang.reflect.Field ok = ShadowDialog.getLatestDialog().getClass().getDeclaredField("okButton");
        ok.setAccessible(true);
        ((View) ok.get(ShadowDialog.getLatestDialog())).performClick();
        assertTrue(AppRun.waitFor(() -> serverRota().size() == 2, 10000));
        // The server now holds the original ids 501 and 502, in that order, which shows the added
        // entry was the one removed.
        assertEquals("501", serverRota().get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("502", serverRota().get(1).getAsJsonObject().get("id").getAsString());
        assertTrue(AppRun.waitFor(() -> shown.getChildCount() == 2, 5000));

        // with the last hour deleted the empty list's text shows
        for (int remaining : new int[] {1, 0}) {
            // The first row is always deleted. The loop value is the count expected afterwards: 1,
            // then 0.
            shown.getChildAt(0).findViewById(R.id.reader_rota_delete_image).performClick();
            AppRun.idle();
            ((View) ok.get(ShadowDialog.getLatestDialog())).performClick();
            // Both the server and the list must reach the count, since the screen may update only
            // after the server answers.
            assertTrue(AppRun.waitFor(() -> serverRota().size() == remaining && shown.getChildCount() == remaining, 10000));
        }
        // isShown is true only when the placeholder and all of its ancestors are visible.
        assertTrue(AppRun.waitFor(() -> activity.findViewById(R.id.rotaHoursEmptyPlaceholder).isShown(), 5000));
    }

    /**
     * Wraps IOException so the method can be called inside waitFor lambdas.
     */
    private static JsonArray serverRota() {
        try {
            return AppRun.serverLogin("mira.lindqvist", "Sterne-42").getAsJsonArray("rota");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
