package com.velmeren.shared.app.network;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.appboy.AppboyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends AppboyFirebaseMessagingService
{

  private static final String TAG = "MyFirebaseMsgService";

  /**
   * Stores the new Firebase token on the local user.
   */
  @Override
  public void onNewToken(String token)
  {
    LocalUser.setFireBaseToken(token);
  }

  /**
   * Called when message is received.
   *
   * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage)
  {
    // Braze specific code START
    if (AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage))
    {
      return;
    }
    // Braze specific code END

    Log.d(TAG, "From: " + remoteMessage.getFrom());

    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0)
    {
      Log.d(TAG, "Message data payload: " + remoteMessage.getData());

      scheduleJob();

    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null)
    {
      Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification()
          .getBody());
    }

    // A data message (header texts and link) is shown as well as one with a notification.
    if (remoteMessage.getData().size() > 0 || remoteMessage.getNotification() != null)
    {
      handleDisplayMessage(remoteMessage);
    }

  }

  /**
   * Maps the received message into a {@link MessageDTO} and shows it as a notification.
   */
  private void handleDisplayMessage(RemoteMessage remoteMessage)
  {
    MessageDTO messageDTO = new MessageDTO();
    messageDTO.setHeaderTitle(remoteMessage.getData()
        .get("header_title"));
    messageDTO.setHeaderBody(remoteMessage.getData()
        .get("header_body"));
    messageDTO.setHeaderIcon(remoteMessage.getData()
        .get("header_icon"));
    if (remoteMessage.getNotification() != null)
    {
      messageDTO.setTitle(remoteMessage.getNotification()
          .getTitle());
      messageDTO.setBody(remoteMessage.getNotification()
          .getBody());
      messageDTO.setImage(remoteMessage.getNotification()
          .getIcon());
    }
    messageDTO.setLink(remoteMessage.getData()
        .get("link"));
    if (remoteMessage.getData()
        .get("ts") != null)
    {
      messageDTO.setTimeStamp(Long.valueOf(remoteMessage.getData()
          .get("ts")));
    }
    sendNotification(messageDTO);
  }

  private void scheduleJob()
  {
  }

  private void handleNow()
  {
    Log.d(TAG, "Short lived task is done.");
  }

  /**
   * Create and show a simple notification containing the received FCM message.
   *
   * @param messageDTO body of FCM message.
   */
  private void sendNotification(MessageDTO messageDTO)
  {

    Intent intent = null;
    if (messageDTO.getLink() != null)
    {
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageDTO.getLink()));
    }
    else
    {
      intent = new Intent(this, MainActivity.class);
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(this, GeneralBaseActivity.CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(messageDTO.getTitle() != null ? messageDTO.getTitle() : messageDTO.getHeaderTitle())
            .setContentText(messageDTO.getBody() != null ? messageDTO.getBody() : messageDTO.getHeaderBody())
            .setTimeoutAfter(messageDTO.getTimeStamp() == null ? 0 : messageDTO.getTimeStamp() - System.currentTimeMillis())
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    int notificationId = 0;
    notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
  }
}
