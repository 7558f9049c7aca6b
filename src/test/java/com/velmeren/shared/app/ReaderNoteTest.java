/*
 * Opens the overview as a logged-in advisor, goes to the note screen through the overview's note
 * button, edits the text and saves it. The note is then read back from the server's actualAdvice
 * field through AppRun.serverLogin, and the overview must show it again.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmeren.advisorapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Status note: edited from the overview, stored on the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ReaderNoteTest {

    @Test
    public void noteIsStoredAndShownAgain() throws Exception {
        MainActivity activity = AppRun.openOverview("mira.lindqvist", "Sterne-42");
        activity.findViewById(R.id.reader_note_button).performClick(); // the note block on the overview
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderNoteFragment"), 5000));
        // The view is taken from the fragment in the container, so the save button, which shares
        // its id with the overview's note button, is looked up inside the note screen only.
        View note = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        EditText editor = note.findViewById(R.id.reader_note_edittext);
        // The editor starts filled with the note the server holds for this advisor.
        assertEquals("Ab 18 Uhr lege ich Tarot-Karten für euch.", editor.getText().toString());

        editor.setText("Heute ab 20 Uhr Runen.");
        note.findViewById(R.id.reader_note_button).performClick();
        assertTrue(AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderOverviewFragment"), 10000));
        assertEquals("Heute ab 20 Uhr Runen.", AppRun.serverLogin("mira.lindqvist", "Sterne-42")
                .getAsJsonObject("expert").get("actualAdvice").getAsString());
        assertTrue(AppRun.waitFor(() -> "Heute ab 20 Uhr Runen.".equals(
                ((TextView) activity.findViewById(R.id.reader_note)).getText().toString()), 5000));
    }
}
