package `in`.co.obtato.common.tools.share

/**
 * Holds the values the share buttons read when they are clicked. Setting them does not send
 * anything.
 */
object FCShareData {
    // To Share via android Intent
    internal var textToShare: String = ""
    /**
     * Sent as the apn parameter of the deep link built in shareCurrentDeepLink.
     */
    internal var currentPackageName: String = "com.example.pipingspacingcalculator"
}
