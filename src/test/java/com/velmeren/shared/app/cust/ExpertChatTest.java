package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/** B5: a chat started from the expert's details is opened on the server and the chat screen shown. */
@RunWith(RobolectricTestRunner.class)
public class ExpertChatTest {

    @Test
    public void chatStartedFromDetailsIsOpenedOnTheServer() throws Exception {
        LocalServer server = AppRun.startFreshServer();
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://expertdetail/3001");
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, "1", "99"), 15000));
        ViewGroup chat = activity.findViewById(R.id.rowActionsItem4);
        chat.findViewById(R.id.rowActionsButton).performClick();
        // the start screen, once it holds the expert's details
        assertTrue(AppRun.waitFor(() -> "ExpertChatFragment".equals(CustomerRun.screen(activity))
                && CustView.shown(activity, R.id.call_button_call) != null
                && CustView.shown(activity, R.id.call_button_call).isEnabled()
                && CustomerRun.showsPrice(activity, "1", "99"), 15000));
        CustView.shown(activity, R.id.call_button_call).performClick();
        assertTrue(AppRun.waitFor(() -> "ChatFragment".equals(CustomerRun.screen(activity)) && server.lastChatField("no") != null, 15000));
        assertEquals("3001", server.lastChatField("listingNo"));
        assertEquals("900101", server.lastChatField("memberNo"));
    }
}
