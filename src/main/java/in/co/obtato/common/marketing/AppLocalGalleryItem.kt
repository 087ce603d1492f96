/*
 * Holds one app-gallery row; id comes from column zero and position is the row's zero-based index
 * in the loaded list.
 */
package `in`.co.obtato.common.marketing

data class AppLocalGalleryItem (
        val id: Int,
        val appCategory: String,
        val appName: String,
        val appIcon: String,
        val appDetails: String,
        val iosLink: String,
        val androidPaidLink: String,
        val androidFreeLink: String,
        val position: Int)
