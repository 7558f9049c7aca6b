package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import de.belrozo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** B12: qmail from the mail link. */
@RunWith(RobolectricTestRunner.class)
public class QmailTest {

    @Before
    public void freshServer() throws Exception {
        AppRun.startFreshServer();
    }

    @Test
    public void inboxMailOpensAndIsMarkedRead() throws Exception {
        MainActivity activity = openFirstInboxMail();
        AppRun.writeScreen(activity, "qmail");
        assertEquals("true", CustomerRun.graphQl("{ qmailById(qmailId: 9001) { read } }", "qmailById", "read"));
    }

    /**
     * The reply and send actions are the toolbar events the customer app's drawer sends; the
     * advisor app's drawer shows no qmail toolbar icons, so the events are sent as that drawer does.
     */
    @Test
    public void replyIsSentAndStored() throws Exception {
        MainActivity activity = openFirstInboxMail();
        RxBus bus = ((QmailDetailsFragment) CustomerRun.current(activity)).getMEventBus();
        bus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_REPLY);
        assertTrue(AppRun.waitFor(() -> CustomerRun.current(activity) instanceof QmailCreateFragment
                && CustomerRun.current(activity).isResumed(), 10000));
        EditText body = CustomerRun.current(activity).requireView().findViewById(R.id.qmailDetailsTextBody);
        body.getText().insert(0, "Danke für die Legung!");
        bus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_SEND);

        assertTrue(AppRun.waitFor(() -> CustomerRun.current(activity) instanceof QmailDetailsFragment, 10000));
        assertEquals("1", CustomerRun.graphQl("{ qmails(folder: \"OUTBOX\", search: \"Danke für die Legung\") { totalElements } }", "qmails", "totalElements"));
    }

    @Test
    public void deletedMailLeavesTheInbox() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://mail", QmailListFragment.class);
        RecyclerView list = activity.findViewById(R.id.qmailList);
        assertTrue(AppRun.waitFor(() -> CustomerRun.texts(activity).contains("Deine Legung"), 10000));

        list.getChildAt(0).findViewById(R.id.qmailDeleteBtn).performClick();
        AppRun.idle();
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Localization.getString(R.string.dialog_button_ok)).performClick();

        assertTrue(AppRun.waitFor(() -> {
            try {
                return "ARCHIVED".equals(CustomerRun.graphQl("{ qmailById(qmailId: 9001) { folder } }", "qmailById", "folder"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        assertTrue(AppRun.waitFor(() -> !CustomerRun.texts(activity).contains("Deine Legung"), 10000));
    }

    private static MainActivity openFirstInboxMail() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://mail", QmailListFragment.class);
        RecyclerView list = activity.findViewById(R.id.qmailList);
        assertTrue(AppRun.waitFor(() -> CustomerRun.texts(activity).contains("Deine Legung"), 10000));

        list.getChildAt(0).findViewById(R.id.qmailShownBeforeSwipe).performClick();
        assertTrue(AppRun.waitFor(() -> CustomerRun.current(activity) instanceof QmailDetailsFragment, 10000));
        EditText body = activity.findViewById(R.id.qmailDetailsTextBody);
        assertTrue(AppRun.waitFor(() -> body.getText().toString().contains("guten Neubeginn"), 10000));
        return activity;
    }
}
