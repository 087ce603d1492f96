/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification.
 * onMessageReceived copies the notification title and body, plus four known data keys, into
 * instance fields. sendNotification then reads those fields to build a MainActivity intent that
 * carries the data as extras. The channel and notification id are fixed, so the newest message
 * replaces the one already shown.
 */
package `in`.co.obtato.common.support.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.mainframe.MainActivity

class FCFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * These fields are not cleared between messages, so a key missing from a later message keeps
     * the value from an earlier one on the same instance.
     */
    private var messageSender: String? = ""
    private var messageTitle: String? = ""
    private var messageBody: String? = ""
    private var todOperation: String? = ""
    private var todFilter: String? = ""
    private var todTitle: String? = ""
    private var todDetails: String? = ""
    private var messageData: Map<*, *>? = null
    private var extraData = false

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        messageSender = remoteMessage.from
        if (remoteMessage.notification != null) {
            messageBody = remoteMessage.notification!!.body
            messageTitle = remoteMessage.notification!!.title
        }
        if (remoteMessage.data != null) {
            extraData = true
            messageData = remoteMessage.data
            // Each containsKey guard keeps the cast from running on a missing key, where a null
            // value would make the cast throw.
            if(messageData!!.containsKey("operation")){
                todOperation = messageData!!["operation"] as String
            }
            if(messageData!!.containsKey("filter")){
                todFilter = messageData!!["filter"] as String
            }
            if(messageData!!.containsKey("title")){
                todTitle = messageData!!["title"] as String
            }
            if(messageData!!.containsKey("details")){
                todDetails = messageData!!["details"] as String
            }
        }
        // Must run last, because it reads only the fields assigned above.
        sendNotification()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The refreshed token is only logged; nothing here sends it anywhere.
        Log.e("NEW_TOKEN", token)
    }

    private fun sendNotification() {
        var pendingIntent: PendingIntent? = null
        if(extraData) {
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.putExtra("operation", todOperation)
            intent.putExtra("filter", todFilter)
            intent.putExtra("title", todTitle)
            intent.putExtra("details", todDetails)
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers the extras
            // through onNewIntent instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT means each message overwrites the extras of
            // the earlier pending intent; targetSdk 31+ requires the mutability flag.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Both builders are identical except that the first attaches the tap intent; without it,
        // tapping only dismisses the notification.
        val notificationBuilder = if(pendingIntent != null) {
            NotificationCompat.Builder(this, "Piping Calculators")
                .setSmallIcon(AppConstants.notificationIcon)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#AB5073"))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        } else {
            NotificationCompat.Builder(this, "Piping Calculators")
                .setSmallIcon(AppConstants.notificationIcon)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#AB5073"))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setSound(defaultSoundUri)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android 8 a notification shows only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the id given to both builders.
            notificationManager.createNotificationChannel(NotificationChannel("Piping Calculators", "Piping Calculators", NotificationManager.IMPORTANCE_DEFAULT))
        }

        // The fixed id 0 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
