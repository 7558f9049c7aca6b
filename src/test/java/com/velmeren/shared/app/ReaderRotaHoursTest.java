package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.velmeren.advisorapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A7 rota hours: the server's hours are listed, and a deleted one is gone there and on screen. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRotaHoursTest {

    @Test
    public void deletedHourIsGoneOnServerAndScreen() throws Exception {
        MainActivity activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        activity.findViewById(R.id.reader_rota_layout).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("RotaHoursFragment"), 5000));
        RecyclerView list = activity.findViewById(R.id.readerRotaRecyclerView);
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2, 5000));

        list.getChildAt(0).findViewById(R.id.reader_rota_delete_image).performClick();
        AppRun.idle();
        java.lang.reflect.Field ok = ShadowDialog.getLatestDialog().getClass().getDeclaredField("okButton");
        ok.setAccessible(true);
        ((View) ok.get(ShadowDialog.getLatestDialog())).performClick();
        assertTrue(AppRun.waitFor(() -> serverRota().size() == 1, 10000));
        assertEquals("502", serverRota().get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1, 5000));
    }

    private static JsonArray serverRota() {
        try {
            return AppRun.serverLogin("mira.lindqvist", "Sterne-42").getAsJsonArray("rota");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
