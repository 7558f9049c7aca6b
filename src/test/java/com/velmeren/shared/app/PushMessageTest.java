/*
 * Feeds RemoteMessage objects straight into a MyFirebaseMessagingService built by Robolectric and
 * inspects what it posts through the shadow NotificationManager. The data keys header_title,
 * header_body and link set the notification's title, text and tap intent; without link the tap
 * opens MainActivity, and a message with the _ab key posts nothing. Each test builds its own
 * service, and onNewToken is checked to store the token in LocalUser.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.network.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification whose tap opens its link or the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * The Robolectric application of the current test, used only to reach the notification
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void dataMessageShowsNotificationThatOpensItsLink() {
        // create() runs the service's onCreate before any message is handed to it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .addData("header_title", "Neue Nachricht")
                .addData("header_body", "Sternenlicht ist jetzt erreichbar")
                .addData("link", "velmeren://expertdetail/3001")
                .build());

        // getNotification(0) takes the notification posted with id 0 and no tag, so the service is
        // expected to use that id.
        Notification shown = shadowOf(notifications()).getNotification(0);
        assertEquals(GeneralBaseActivity.CHANNEL_ID, shown.getChannelId());
        // The channel must be the one GeneralBaseActivity declares, or the notification would not
        // show on Android 8 and later.
        assertEquals("Neue Nachricht", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sternenlicht ist jetzt erreichbar", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent inside the PendingIntent, so the tap target is checked
        // without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse("velmeren://expertdetail/3001"), tap.getData());
    }

    @Test
    public void withoutLinkTheTapOpensTheAppAndANewTokenIsStored() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .addData("header_title", "Hallo").build());
        Intent tap = shadowOf(shadowOf(notifications()).getNotification(0).contentIntent).getSavedIntent();
        // Without a link the tap intent names MainActivity explicitly instead of carrying a URI.
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // onNewToken is called on the same service and the token is read back from LocalUser.
        service.onNewToken("token-42");
        assertEquals("token-42", LocalUser.getFirebaseToken());
    }

    @Test
    public void brazeMessageIsLeftToBraze() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .addData("_ab", "true").addData("header_title", "Braze").build());
        // With _ab set, even a message that has a title leaves the notification list empty.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
