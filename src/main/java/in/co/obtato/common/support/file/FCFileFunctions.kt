/*
 * Builds file names from the current local time, down to the second.
 */
package `in`.co.obtato.common.support.file

import java.text.SimpleDateFormat
import java.util.Date

object FCFileFunctions {
    /**
     * The extension is appended unchanged, so it must carry its own dot. Two calls within the same
     * second with the same extension return the same name.
     */
    fun getUniqueFileName(extension: String): String {
        val date = Date()
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        return simpleDateFormat.format(date) + extension
    }
}
