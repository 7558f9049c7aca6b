/*
 * Robolectric tests of the callback screen reached from an expert's details, each on a fresh
 * server and checked against the server's queue through GraphQL. openCallback starts the app,
 * signs the customer in, opens the listing by deep link, waits for its price, taps the first row
 * action and waits for the callback screen with the expected button label: "Edit callback" when a
 * callback exists, "Request callback" otherwise. serverCallbacks reads the queue entries for an
 * expert and returns their terminal numbers and time slots, so each test can compare what the
 * screen did with what was stored.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

/** The callback screen from the details' call button: request, edit and delete a callback. */
@RunWith(RobolectricTestRunner.class)
public class ExpertCallbackTest {

    /** Lena's callbacks with the expert, as the server holds them. */
    private static JsonArray serverCallbacks(int expertNo) throws Exception {
        // The expert number is inserted into the query text as a number; the result's
        // connectionQueue array is returned.
        return AppRun.serverGraphQl("{ connectionQueue(mandatorNo: 1, expertNo: " + expertNo + ", memberNo: 900101) "
                + "{ connectionQueueNo memberTerminalNo timeSlots { validFrom validTo } } }").getAsJsonArray("connectionQueue");
    }

    /** On a fresh server, Lena opens the details of the listing and taps their call button. */
    private static MainActivity openCallback(String listingNo, String units, String cents, String button) throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://expertdetail/" + listingNo);
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, units, cents), 15000));
        ViewGroup item = activity.findViewById(R.id.rowActionsItem1);
        item.findViewById(R.id.rowActionsButton).performClick();
        // The button label tells the edit state from the request state, so a wrong label fails the
        // wait.
        assertTrue(AppRun.waitFor(() -> "ExpertCallbackFragment".equals(CustomerRun.screen(activity))
                && CustomerRun.shows(activity, button), 10000));
        return activity;
    }

    @Test
    public void callButtonOfBusyExpertOpensCallback() throws Exception {
        AppRun.startFreshServer();
        MainActivity activity = openCallback("3002", "1", "49", "Edit callback");
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(activity, "Kartenweg"), 10000));
    }

    @Test
    public void requestedCallbackIsStored() throws Exception {
        AppRun.startFreshServer();
        MainActivity activity = openCallback("3003", "0", "99", "Request callback");
        // No callback may exist before the request, so the count afterwards comes from this test
        // alone.
        assertEquals(0, serverCallbacks(5003).size());
        CustView.shown(activity, R.id.call_button_call).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains("Mondwasser, you are number 1 in the queue."), 10000));
        JsonArray stored = serverCallbacks(5003);
        assertEquals(1, stored.size());
        // Besides the count, the stored entry's terminal number is checked.
        assertEquals(61, stored.get(0).getAsJsonObject().get("memberTerminalNo").getAsInt());
    }

    @Test
    public void editedCallbackKeepsItsTimeSlot() throws Exception {
        AppRun.startFreshServer();
        MainActivity activity = openCallback("3002", "1", "49", "Edit callback");
        // "call me back at a set time" adds one slot
        CustView.shown(activity, R.id.expertCallbackMainOptionLayout).performClick();
        // The picker opened by the option is the latest dialog; its wheel value is set and the
        // positive button confirms it.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_wheel)).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        CustView.shown(activity, R.id.call_button_call).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains("Kartenweg, you are number 1 in the queue."), 10000));
        JsonArray stored = serverCallbacks(5002);
        assertEquals(1, stored.size());
        // Exactly one time slot is stored for the one callback.
        assertEquals(1, stored.get(0).getAsJsonObject().getAsJsonArray("timeSlots").size());
    }

    @Test
    public void deletingTheLastTimeSlotDeletesTheCallback() throws Exception {
        AppRun.startFreshServer();
        // The slot starts a day ahead: 24 × 3600 × 1000 = 86,400,000 ms added to now, computed in
        // long arithmetic through the L suffix; it ends 3,600,000 ms, one hour, later.
        long from = System.currentTimeMillis() + 24L * 3600 * 1000;
        // A callback with one slot is stored before the screen opens, so the screen shows it in
        // edit mode with a delete button.
        AppRun.serverGraphQl("mutation { editCallbackRequest(mandatorNo: 1, connectionQueueNo: \"7001\", memberNo: 900101, "
                + "command: {applicationGroupNo: 61, positiveTimeSlots: [{validFrom: " + from + ", validTo: " + (from + 3600000) + "}]}) "
                + "{ connectionQueueNo } }");
        MainActivity activity = openCallback("3002", "1", "49", "Edit callback");
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.expertCallbackRowListElementDeleteBtn) != null, 10000));
        CustView.shown(activity, R.id.expertCallbackRowListElementDeleteBtn).performClick();
        AppRun.idle();
        // the dialog's title and its OK button both read "Delete callback"
        button(CustView.dialog().getWindow().getDecorView(), "Delete callback").performClick();
        // The wait for the dialog gives the deletion time to reach the server before the server is
        // checked.
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains("Do you want to delete this callback request?"), 10000));
        // Deleting the only slot removes the whole queue entry, not just the slot.
        assertEquals(0, serverCallbacks(5002).size());
        // the screen fetches the queue again and offers a new request
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(activity, "Request callback"), 10000));
    }

    /**
     * Depth-first search for the first Button whose text equals the given one; unlike
     * CustView.shown it does not skip hidden views, and it returns null if none matches.
     */
    private static android.widget.Button button(android.view.View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) return (android.widget.Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
