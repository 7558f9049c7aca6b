package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;

import de.belrozo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B12: qmail from the mail link. */
@RunWith(RobolectricTestRunner.class)
public class QmailTest {

    @Test
    public void inboxMailOpensAndIsMarkedRead() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://mail", QmailListFragment.class);
        RecyclerView list = activity.findViewById(R.id.qmailList);
        assertTrue(AppRun.waitFor(() -> CustomerRun.texts(activity).contains("Deine Legung"), 10000));

        list.getChildAt(0).findViewById(R.id.qmailShownBeforeSwipe).performClick();
        assertTrue(AppRun.waitFor(() -> CustomerRun.current(activity) instanceof QmailDetailsFragment, 10000));
        EditText body = activity.findViewById(R.id.qmailDetailsTextBody);
        assertTrue(AppRun.waitFor(() -> body.getText().toString().contains("guten Neubeginn"), 10000));
        AppRun.writeScreen(activity, "qmail");
        assertEquals("true", CustomerRun.graphQl("{ qmailById(qmailId: 9001) { read } }", "qmailById", "read"));
    }
}
