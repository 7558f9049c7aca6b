package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B4: the call button of a busy expert's details opens the callback screen with the server's callback. */
@RunWith(RobolectricTestRunner.class)
public class ExpertCallbackTest {

    private static void tapCall(MainActivity activity) {
        ViewGroup item = activity.findViewById(R.id.rowActionsItem1);
        item.findViewById(R.id.rowActionsButton).performClick();
    }

    @Test
    public void callButtonOfBusyExpertOpensCallback() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        CustomerRun.open("velmeren://expertdetail/3002");
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, "1", "49"), 15000));
        tapCall(activity);
        assertTrue(AppRun.waitFor(() -> "ExpertCallbackFragment".equals(CustomerRun.screen(activity)), 10000));
        assertTrue(AppRun.waitFor(() -> CustomerRun.shows(activity, "Kartenweg"), 10000));
    }
}
