/*
 * Holds the drawable resource IDs and two five-entry arrays of "#RRGGBB" colour strings that the
 * shared screens take for this app's look.
 */
package `in`.co.obtato.application

/**
 * App-specific art and colours used by the common screens.
 */
object AppConstants {
    val notificationIcon: Int = R.drawable.pe_notification_icon
    val appBG: Int = R.drawable.app_bg
    val appHeader: Int = R.drawable.app_header
    val leftBarColors = arrayOf("#00695C", "#FF6F00", "#1565C0", "#6A1B9A", "#C62828")
    val iconBgColors = arrayOf("#26A69A", "#FFA726", "#42A5F5", "#AB47BC", "#EF5350")
}
