// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): the messaging service
// base class. A Braze push (data key "_ab" set to "true") is recorded in the in-memory Appboy and
// counts as handled; every other message is left to the app.
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {

    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return false;
        }
        Map<String, String> data = remoteMessage.getData();
        if (data == null || !"true".equals(data.get("_ab"))) {
            return false;
        }
        Appboy.getInstance(context).record("push " + data);
        return true;
    }
}
