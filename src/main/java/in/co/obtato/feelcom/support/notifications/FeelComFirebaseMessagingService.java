/*
 * Receives Firebase Cloud Messaging messages and turns each into a system notification.
 * onMessageReceived copies the sender, the title, the body and four optional data keys into
 * instance fields, then sendNotification reads those fields to build the notification. When a data
 * map was seen, tapping the notification opens MainActivity with the four data values as extras;
 * otherwise the notification has no tap action. Every notification uses id 0, so a new one
 * replaces the one already shown.
 */
package in.co.obtato.feelcom.support.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;

import java.util.Map;

public class FeelComFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These start empty and are overwritten only when a message carries the key, so a later
     * message without a key keeps the value from an earlier one handled by the same instance.
     */
    String todOperation = "", todFilter = "", todTitle = "", todDetails = "";
    Map messageData;
    String messageSender, messageBody, messageTitle;
    /**
     * Once set to true it is never reset, so later messages on the same instance also get a tap
     * action.
     */
    boolean extraData;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        messageSender = remoteMessage.getFrom();
        // Without a notification part, the title and body keep their previous values, or stay null
        // on the first message.
        if (remoteMessage.getNotification() != null) {
            messageBody = remoteMessage.getNotification().getBody();
            messageTitle = remoteMessage.getNotification().getTitle();
        }

        if (remoteMessage.getData() != null) {
            extraData = true;
            messageData = remoteMessage.getData();
            if (messageData.containsKey("operation"))
                todOperation = (String) messageData.get("operation");
            if (messageData.containsKey("filter"))
                todFilter = (String) messageData.get("filter");
            if (messageData.containsKey("title"))
                todTitle = (String) messageData.get("title");
            if (messageData.containsKey("details"))
                todDetails = (String) messageData.get("details");
        }

        sendNotification();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("NEW_TOKEN", s);
    }

    private void sendNotification() {
        PendingIntent pendingIntent = null;
        if (extraData) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("operation", todOperation);
            intent.putExtra("filter", todFilter);
            intent.putExtra("title", todTitle);
            intent.putExtra("details", todDetails);
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, clears the activities above
            // it and hands it these extras instead of starting a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT keeps one pending intent, whose extras are
            // replaced by those of the newest message.
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = null;
        if (pendingIntent != null) {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.pe_notification_icon)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor("#AB5073"))
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setDefaults(16)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.pe_notification_icon)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor("#AB5073"))
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setDefaults(16)
                    .setSound(defaultSoundUri);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }
}
