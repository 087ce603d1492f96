/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived copies the sender, the notification title and body, and the operation, filter,
 * title and details data keys into instance fields, then calls sendNotification, which reads those
 * same fields. When a data map was present, tapping the notification opens MainActivity with those
 * four values as string extras, where FCHandleIntent reads them. Without a data map, the
 * notification has no tap action.
 */
package `in`.co.obtato.common.support.intents

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.mainframe.MainActivity

class FCFirebaseMessagingService : FirebaseMessagingService() {
    private var messageSender: String? = ""
    private var messageTitle: String? = ""
    private var messageBody: String? = ""
    private var messageData: Map<String, String>? = null
    /**
     * Becomes true whenever a message carries a data map; nothing in this class sets it back to
     * false.
     */
    private var extraData = false

    /**
     * These start as empty strings, so a missing data key reaches the intent as an empty extra
     * rather than null; each one is overwritten only when its key is present.
     */
    private var todOperation = ""
    private var todFilter = ""
    private var todTitle = ""
    private var todDetails = ""

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        messageSender = remoteMessage.from
        if (remoteMessage.notification != null) {
            messageBody = remoteMessage.notification!!.body
            messageTitle = remoteMessage.notification!!.title
        }
        if (remoteMessage.data != null) {
            extraData = true
            messageData = remoteMessage.data
            if (messageData!!.containsKey("operation")) {
                todOperation = messageData!!["operation"]!!
            }
            if (messageData!!.containsKey("filter")) {
                todFilter = messageData!!["filter"]!!
            }
            if (messageData!!.containsKey("title")) {
                todTitle = messageData!!["title"]!!
            }
            if (messageData!!.containsKey("details")) {
                todDetails = messageData!!["details"]!!
            }
        }
        sendNotification()
    }

    /**
     * Only logs the refreshed registration token; this class neither stores it nor sends it
     * anywhere.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Log.e("NEW_TOKEN", s)
    }

    private fun sendNotification() {
        val pendingIntent: PendingIntent?
        if (extraData) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.putExtra("operation", todOperation)
            intent.putExtra("filter", todFilter)
            intent.putExtra("title", todTitle)
            intent.putExtra("details", todDetails)
            // If MainActivity is already in the task, the activities above it are cleared and that
            // instance receives this intent instead of a new one being created.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending intent whose extras
            // are replaced by each new message's values.
            pendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = null
        }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder: NotificationCompat.Builder
        // Both branches build the same notification; only this branch attaches the tap action.
        if (pendingIntent != null) {
            // On Android 8 and later the notification is posted to the channel with this id.
            builder = NotificationCompat.Builder(this, "Piping Calculators")
                .setSmallIcon(AppConstants.notificationIcon)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#AB5073"))
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setDefaults(16)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        } else {
            builder = NotificationCompat.Builder(this, "Piping Calculators")
                .setSmallIcon(AppConstants.notificationIcon)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#AB5073"))
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setDefaults(16)
                .setSound(defaultSoundUri)
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every post uses the fixed id 0, so a new message replaces the notification already shown
        // instead of adding another.
        notificationManager.notify(0, builder.build())
    }
}
