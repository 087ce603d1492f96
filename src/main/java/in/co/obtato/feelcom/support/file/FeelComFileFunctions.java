/*
 * Names a file by the current time, to the second, plus the extension exactly as given; calls
 * within the same second return the same name.
 */
package in.co.obtato.feelcom.support.file;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FeelComFileFunctions {
    public static String getUniqueFileName(String extension) {
        Date dtRightNow = new Date();
        Format formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(dtRightNow) + extension;
    }
}
