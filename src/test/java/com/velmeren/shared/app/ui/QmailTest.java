/*
 * Drives the customer's qmail screens from the mail deep link against a server restarted before
 * each test. Each result is checked both on screen and through GraphQL queries sent straight to
 * that server. openFirstInboxMail is the shared path of login, inbox list and the first mail's
 * details, and the reply and attachment tests go on from there. The deletion test works on the
 * list itself.
 */
package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.velmeren.shared.app.ui.qmail.viewer.QmailViewerFragment;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import de.belrozo.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Qmail from the mail link. */
@RunWith(RobolectricTestRunner.class)
public class QmailTest {

    /**
     * A fresh server per test keeps the read flag, the archived folder and the sent reply of one
     * test from showing in another.
     */
    @Before
    public void freshServer() throws Exception {
        AppRun.startFreshServer();
    }

    @Test
    public void inboxMailOpensAndIsMarkedRead() throws Exception {
        MainActivity activity = openFirstInboxMail();
        AppRun.writeScreen(activity, "qmail");
        // graphQl returns the field as a string, so the boolean read flag is compared with "true".
        assertEquals("true", CustomerRun.graphQl("{ qmailById(qmailId: 9001) { read } }", "qmailById", "read"));
    }

    /**
     * The reply and send actions are the toolbar events the customer app's drawer sends; the
     * advisor app's drawer shows no qmail toolbar icons, so the events are sent as that drawer does.
     */
    @Test
    public void replyIsSentAndStored() throws Exception {
        MainActivity activity = openFirstInboxMail();
        // The bus is taken while the details screen is current and kept for the send event after
        // the reply form has replaced it.
        RxBus bus = ((QmailDetailsFragment) CustomerRun.current(activity)).getMEventBus();
        bus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_REPLY);
        // Waiting for the resumed state, not just for the fragment to be current, lets the reply
        // form's view be read right after.
        assertTrue(AppRun.waitFor(() -> CustomerRun.current(activity) instanceof QmailCreateFragment
                && CustomerRun.current(activity).isResumed(), 10000));
        EditText body = CustomerRun.current(activity).requireView().findViewById(R.id.qmailDetailsTextBody);
        // the quoted mail is set smaller, to its last character
        RelativeSizeSpan[] sizes = body.getText().getSpans(0, body.length(), RelativeSizeSpan.class);
        // The largest end among the RelativeSizeSpans must equal the body length; with a
        // 120-character body, some span must end at 120. With no span at all, getAsInt throws and
        // the test fails.
        assertEquals(body.length(), Arrays.stream(sizes).mapToInt(body.getText()::getSpanEnd).max().getAsInt());
        // Inserting at 0 puts the reply ahead of the quoted mail.
        body.getText().insert(0, "Danke für die Legung!");
        bus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_SEND);

        assertTrue(AppRun.waitFor(() -> CustomerRun.current(activity) instanceof QmailDetailsFragment, 10000));
        // The outbox search must find exactly one mail with the reply text, which shows the server
        // stored what was sent.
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
        // The delete button asks for confirmation; its OK button is found in the latest dialog by
        // its localized text.
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Localization.getString(R.string.dialog_button_ok)).performClick();

        // graphQl throws checked exceptions, which the wait's lambda cannot, so a failed request
        // stops the test as an AssertionError.
        assertTrue(AppRun.waitFor(() -> {
            try {
                // Deleting moves the mail to the ARCHIVED folder, and the mail can still be
                // queried by its id.
                return "ARCHIVED".equals(CustomerRun.graphQl("{ qmailById(qmailId: 9001) { folder } }", "qmailById", "folder"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        // The server change alone is not enough; the list must also stop showing the mail.
        assertTrue(AppRun.waitFor(() -> !CustomerRun.texts(activity).contains("Deine Legung"), 10000));
    }

    /**
     * The mail's attachment (a text file) is downloaded from the attachments host, stored, and
     * handed through the app's FileProvider to a viewer app the user has installed. Bytes that are
     * no image decode to null, as on a device; storage access was granted earlier.
     */
    @Test
    public void attachmentIsDownloadedAndHandedToAViewer() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A viewer activity that accepts VIEW intents with the DEFAULT category and content URIs
        // is registered, so the app's content-URI intent has an activity to resolve to.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        packages.addIntentFilterForActivity(viewer, filter);

        MainActivity activity = openFirstInboxMail();
        RecyclerView attachments = activity.findViewById(R.id.qmailDetailsAttachmentList);
        assertTrue(AppRun.waitFor(() -> attachments.getChildCount() == 1, 10000));
        attachments.getChildAt(0).findViewById(R.id.qmailAttachmentRoot).performClick();

        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // still returns it afterwards.
        assertTrue(AppRun.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        assertTrue(CustomerRun.current(activity) instanceof QmailViewerFragment);
        // The app starts a chooser, so the VIEW intent with the file's URI is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI goes through the FileProvider authority with the external path segment. Its file
        // name matches the file stored under external storage, whose content must equal the
        // attachment text.
        assertEquals("content://com.velmeren.advisorapp.fileprovider/external/legung.txt", view.getData().toString());
        File stored = new File(Environment.getExternalStorageDirectory(), "legung.txt");
        assertEquals("Turm, Stern, Sonne: ein Neubeginn nach Umbruch.", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Logs in, opens the inbox, taps the first row's qmailShownBeforeSwipe view and waits until
     * the details screen shows the mail body, so callers start from fully loaded details.
     */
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
