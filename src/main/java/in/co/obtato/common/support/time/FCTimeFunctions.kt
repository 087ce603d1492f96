/*
 * Converts between epoch milliseconds, formatted strings and separate date fields, with all
 * Calendar and format work done in the device's default time zone. Output patterns use US English
 * day and month names. getTimeInMillis and millisToTimeComponents work in opposite directions over
 * the same zero-based-month fields that FCDateTimeRecord holds.
 */
package `in`.co.obtato.common.support.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object FCTimeFunctions {

    fun convertLongToDate(time : Long) : String{
        val date = Date(time)
        val format = SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US)
        return format.format(date)
    }

    fun convertLongToDateTime(time : Long) : String{
        val date = Date(time)
        // hh is the 12-hour clock, paired with the a marker, as in 02:30 PM.
        val format = SimpleDateFormat("hh:mm a 'on' EEEE, dd MMM yyyy ", Locale.US)
        return format.format(date)
    }
    fun convertLongToTime(time : Long) : String{
        val date = Date(time)
        val format = SimpleDateFormat("hh:mm a", Locale.US)
        return format.format(date)
    }

    fun currentTimeToLong():Long{
        return System.currentTimeMillis()
    }

    fun currentTimeToString():String{
        return System.currentTimeMillis().toString()
    }

    fun convertDateToLong(date:String): Long {
        //date will be yyyy.MM.dd HH:mm
        //date example: "2010.01.01 12:00"

        val df = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US)
        // parse throws ParseException when the text does not match the pattern. HH is the 24-hour
        // clock.
        return df.parse(date).time
    }

    fun getTimeInMillis(year:Int, month:Int, day:Int, hour:Int, minute:Int):Long{

        val cal = Calendar.getInstance()
        // month is zero-based.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        // Calendar.getInstance starts at the current moment, so seconds and milliseconds are
        // cleared to make equal inputs give equal results.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis()
    }

    fun millisToTimeComponents(millis:Long):FCDateTimeRecord{
        var time = FCDateTimeRecord()

        var cal = Calendar.getInstance()
        cal.setTimeInMillis(millis)
        time.year = cal.get(Calendar.YEAR)
        time.month = cal.get(Calendar.MONTH)
        time.dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
        time.hourOfDay = cal.get(Calendar.HOUR_OF_DAY)
        time.minute = cal.get(Calendar.MINUTE)
        return time
    }
}
