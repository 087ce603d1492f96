/*
 * A time picker view that inflates its layout into itself, wires a click handler to each label,
 * hour key and minute key, and keeps the chosen time in four fields: clockHour (0..11), add12 (0
 * or 12), hourOfDay and minute. Hour keys set clockHour, the AM/PM handlers set add12, and each of
 * them recomputes hourOfDay as the sum. Key handlers find the previously highlighted key from the
 * hour or minute text currently shown, so setManualTime or setCurrentTime should fill those labels
 * before the user presses a key. Picking an hour switches from the hour pad to the minute pad.
 */
package `in`.co.obtato.common.support.time

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import `in`.co.obtato.application.R
import java.util.Calendar

/**
 * Time picker with an hour key pad, a minute key pad and an AM/PM toggle.
 */
class FCTimePicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Offset added to clockHour: 0 for AM, 12 for PM; it is set alongside isPM by every AM/PM and
     * set-time method.
     */
    private var add12: Int = 0
    private lateinit var addMinuteView: TextView
    private lateinit var amView: TextView
    private lateinit var ampmView: TextView
    /**
     * Hour on the 12-hour face, 0..11, where 0 stands for the 12 key.
     */
    private var clockHour: Int = 0
    private lateinit var hourKeyView: TextView
    private lateinit var hourKeyView01: TextView
    private lateinit var hourKeyView02: TextView
    private lateinit var hourKeyView03: TextView
    private lateinit var hourKeyView04: TextView
    private lateinit var hourKeyView05: TextView
    private lateinit var hourKeyView06: TextView
    private lateinit var hourKeyView07: TextView
    private lateinit var hourKeyView08: TextView
    private lateinit var hourKeyView09: TextView
    private lateinit var hourKeyView10: TextView
    private lateinit var hourKeyView11: TextView
    private lateinit var hourKeyView12: TextView
    /**
     * Always rebuilt as clockHour + add12, giving 0..23.
     */
    var hourOfDay: Int = 0
        private set
    private lateinit var hourPanel: LinearLayout
    private lateinit var hourView: TextView
    /**
     * Text last written to hourView.
     */
    private var hourtext: String? = null
    /**
     * The handlers below set this together with add12 and the AM/PM labels; assigning it directly
     * changes neither.
     */
    var isPM: Boolean = false
    var minute: Int = 0
        private set
    private lateinit var minuteKeyView00: TextView
    private lateinit var minuteKeyView05: TextView
    private lateinit var minuteKeyView10: TextView
    private lateinit var minuteKeyView15: TextView
    private lateinit var minuteKeyView20: TextView
    private lateinit var minuteKeyView25: TextView
    private lateinit var minuteKeyView30: TextView
    private lateinit var minuteKeyView35: TextView
    private lateinit var minuteKeyView40: TextView
    private lateinit var minuteKeyView45: TextView
    private lateinit var minuteKeyView50: TextView
    private lateinit var minuteKeyView55: TextView
    private lateinit var minutePanel: LinearLayout
    private lateinit var minuteView: TextView
    private var minutetext: String? = null
    private lateinit var pmView: TextView
    private lateinit var reduceMinuteView: TextView
    /**
     * Index i holds the key for hour i + 1, so index 11 is the 12 key, which also stands for
     * clockHour 0.
     */
    private var hoursIds = intArrayOf(R.id.fctph01, R.id.fctph02, R.id.fctph03, R.id.fctph04, R.id.fctph05, R.id.fctph06, R.id.fctph07, R.id.fctph08, R.id.fctph09, R.id.fctph10,
            R.id.fctph11, R.id.fctph12)
    /**
     * Index i holds the key for minute 5 * i, so minute / 5 selects a key; e.g. 37 / 5 = 7 picks
     * the 35 key.
     */
    private var minuteIds = intArrayOf(R.id.fctpm00, R.id.fctpm05, R.id.fctpm10, R.id.fctpm15, R.id.fctpm20, R.id.fctpm25,
            R.id.fctpm30, R.id.fctpm35, R.id.fctpm40, R.id.fctpm45, R.id.fctpm50, R.id.fctpm55)

    init {
        initControl(context)
    }

    /**
     * Passing this as the root attaches the inflated children to this LinearLayout, which is why
     * the findViewById calls below resolve against it.
     */
    private fun initControl(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater.inflate(R.layout.fcview_time_picker, this)
        hourView = findViewById(R.id.time_hour_view)
        hourView!!.setOnClickListener { onClickHourView() }

        minuteView = findViewById(R.id.time_minute_view)
        minuteView!!.setOnClickListener { onClickMinuteView() }

        ampmView = findViewById(R.id.ampm_view)
        ampmView!!.setOnClickListener { onClickAMPMView() }

        hourPanel = findViewById(R.id.hour_pad)
        minutePanel = findViewById(R.id.minute_pad)

        amView = findViewById(R.id.am_view)
        amView!!.setOnClickListener { onClickAMView() }

        pmView = findViewById(R.id.pm_view)
        pmView!!.setOnClickListener { onClickPMView() }

        reduceMinuteView = findViewById(R.id.reduceminute)
        reduceMinuteView!!.setOnClickListener { onClickReduceMinuteView() }

        addMinuteView = findViewById(R.id.addminute)
        addMinuteView!!.setOnClickListener { onClickAddMinuteView() }

        // Each hour key passes the clicked view itself, so onClickHourKeyView reads the hour from
        // the key's own text.
        hourKeyView01 = findViewById(R.id.fctph01)
        hourKeyView01!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView02 = findViewById(R.id.fctph02)
        hourKeyView02!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView03 = findViewById(R.id.fctph03)
        hourKeyView03!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView04 = findViewById(R.id.fctph04)
        hourKeyView04!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView05 = findViewById(R.id.fctph05)
        hourKeyView05!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView06 = findViewById(R.id.fctph06)
        hourKeyView06!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView07 = findViewById(R.id.fctph07)
        hourKeyView07!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView08 = findViewById(R.id.fctph08)
        hourKeyView08!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView09 = findViewById(R.id.fctph09)
        hourKeyView09!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView10 = findViewById(R.id.fctph10)
        hourKeyView10!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView11 = findViewById(R.id.fctph11)
        hourKeyView11!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        hourKeyView12 = findViewById(R.id.fctph12)
        hourKeyView12!!.setOnClickListener { onClickHourKeyView(it as TextView) }

        // Each minute key likewise hands its own view to onClickMinuteKeyView, which reads the
        // minute from the key's text.
        minuteKeyView00 = findViewById(R.id.fctpm00)
        minuteKeyView00!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView05 = findViewById(R.id.fctpm05)
        minuteKeyView05!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView10 = findViewById(R.id.fctpm10)
        minuteKeyView10!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView15 = findViewById(R.id.fctpm15)
        minuteKeyView15!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView20 = findViewById(R.id.fctpm20)
        minuteKeyView20!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView25 = findViewById(R.id.fctpm25)
        minuteKeyView25!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView30 = findViewById(R.id.fctpm30)
        minuteKeyView30!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView35 = findViewById(R.id.fctpm35)
        minuteKeyView35!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView40 = findViewById(R.id.fctpm40)
        minuteKeyView40!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView45 = findViewById(R.id.fctpm45)
        minuteKeyView45!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView50 = findViewById(R.id.fctpm50)
        minuteKeyView50!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }

        minuteKeyView55 = findViewById(R.id.fctpm55)
        minuteKeyView55!!.setOnClickListener { onClickMinuteKeyView(it as TextView) }
    }

    /**
     * Shows the hour pad and dims the minute label to mark which field is being edited.
     */
    fun onClickHourView() {
        hourPanel!!.visibility = View.VISIBLE
        minutePanel!!.visibility = View.GONE

        hourView!!.alpha = 1f
        minuteView!!.alpha = .5f
    }

    /**
     * Mirror of onClickHourView for the minute pad.
     */
    fun onClickMinuteView() {
        hourPanel!!.visibility = View.GONE
        minutePanel!!.visibility = View.VISIBLE

        minuteView!!.alpha = 1f
        hourView!!.alpha = .5f
    }

    /**
     * Steps back one minute and clamps at zero, e.g. 0 becomes -1 and then 0 again. The label is
     * zero-padded, so 5 shows as "05".
     */
    fun onClickReduceMinuteView() {
        minute--
        if (minute <= 0) {
            minute = 0
        }
        if (minute < 10)
            minuteView!!.text = "0" + minute
        else
            minuteView!!.text = minute.toString()
    }

    /**
     * Steps forward one minute and clamps at 59, e.g. 59 becomes 60 and then 59.
     */
    fun onClickAddMinuteView() {
        minute++
        if (minute >= 59) {
            minute = 59
        }
        if (minute < 10)
            minuteView!!.text = "0" + minute
        else
            minuteView!!.text = minute.toString()
    }

    /**
     * Keeps clockHour and rebuilds hourOfDay with no offset, e.g. clockHour 3 gives 3.
     */
    fun onClickAMView() {
        isPM = false
        ampmView!!.text = "AM"
        add12 = 0
        amView!!.setTextColor(-0xde6500)
        pmView!!.setTextColor(-0xcccccd)
        hourOfDay = clockHour + add12
    }

    /**
     * Rebuilds hourOfDay with the 12 offset, e.g. clockHour 3 gives 15 and clockHour 0 gives 12.
     */
    fun onClickPMView() {
        isPM = true
        ampmView!!.text = "PM"
        add12 = 12
        pmView!!.setTextColor(-0xde6500)
        amView!!.setTextColor(-0xcccccd)
        hourOfDay = clockHour + add12
    }

    /**
     * Flips between the two states that onClickAMView and onClickPMView set, then recomputes
     * hourOfDay from the new offset.
     */
    fun onClickAMPMView() {
        if (isPM) {
            isPM = false
            ampmView!!.text = "AM"
            add12 = 0
            amView!!.setTextColor(-0xde6500)
            pmView!!.setTextColor(-0xcccccd)
        } else {
            isPM = true
            ampmView!!.text = "PM"
            add12 = 12
            pmView!!.setTextColor(-0xde6500)
            amView!!.setTextColor(-0xcccccd)
        }
        hourOfDay = clockHour + add12
    }

    /**
     * Clears the previous key's highlight by parsing the shown hour text, so that text must parse
     * to 0..12; "00" (clockHour 0) and "12" both map to the 12 key.
     */
    fun onClickHourKeyView(hourKeyView: TextView) {
        var hr = Integer.parseInt(hourView!!.text.toString())
        if (hr == 0)
            hr = 12
        (findViewById<View>(hoursIds[hr - 1]) as TextView).setTextColor(-0xcccccd)
        // Focus moves to the minute field, matching the pad switch at the end.
        minuteView!!.alpha = 1f
        hourView!!.alpha = .5f
        hourKeyView.setTextColor(-0xde6500)
        // Keys 10, 11 and 12 keep their own text as the label, since only clockHour 1..9 is padded
        // below.
        hourtext = hourKeyView.text.toString()
        // The 12 key counts as 0, as in setManualTime, so 12 AM is midnight and 12 PM noon.
        clockHour = Integer.parseInt(hourtext!!) % 12
        // hourOfDay is derived from the current AM/PM offset, e.g. key 3 with PM gives 12 + 3 =
        // 15; key 12 with PM gives 12.
        hourOfDay = add12 + clockHour

        // Two-digit display matches the minute field and the format setCurrentTime writes; the 12
        // key (clockHour 0) shows its own 12.
        if(clockHour in 1..9)
            hourtext = "0$clockHour"

        hourView!!.text = hourtext

        // Selecting an hour moves the user straight on to the minute pad.
        hourPanel!!.visibility = View.GONE
        minutePanel!!.visibility = View.VISIBLE
    }

    /**
     * The key for the shown minute is found by dividing by five, e.g. "37" gives 7 and clears the
     * 35 key; the shown text must parse to 0..59 to stay inside minuteIds.
     */
    fun onClickMinuteKeyView(minuteKeyView: TextView) {
        val keyText = minuteKeyView.text.toString()
        val pos = Integer.parseInt(minuteView!!.text.toString()) / 5
        (findViewById<View>(minuteIds[pos]) as TextView).setTextColor(-0xcccccd)
        // The label takes the key's text as it is, so the key text must be the two-digit minute
        // that the reduce and add steppers later parse.
        minuteView!!.text = keyText
        minuteKeyView.setTextColor(-0xde6500)
        minute = Integer.parseInt(keyText)
    }

    /**
     * Expects setHour in 0..23 and setMinute in 0..59. E.g. (14, 5) gives clockHour 2, add12 12,
     * labels "02" and "05", PM, and highlights the 2 key.
     */
    fun setManualTime(setHour: Int, setMinute: Int) {

        hourOfDay = setHour
        minute = setMinute

        hourView!!.alpha = 1f
        // Hours 0..11 are shown as AM and keep clockHour equal to setHour; 12..23 are shown as PM.
        if (setHour < 12) {
            isPM = false
            add12 = 0
            clockHour = setHour
            // Pads 0..9 to two digits, so midnight shows "00" and still maps to the 12 key when
            // parsed in onClickHourKeyView.
            if (clockHour < 10) {
                hourtext = "0$clockHour"
            } else
                hourtext = setHour.toString()
            hourView!!.text = hourtext

            pmView!!.setTextColor(-0xcccccd)
            amView!!.setTextColor(-0xde6500)
            ampmView!!.text = "AM"
        } else {
            // 12..23 become 0..11 on the 12-hour display (0 selects the 12 key).
            isPM = true
            add12 = 12
            clockHour = setHour - 12

            if (clockHour < 10) {
                hourtext = "0$clockHour"
            } else
                hourtext = clockHour.toString()
            hourView!!.text = hourtext

            pmView!!.setTextColor(-0xde6500)
            amView!!.setTextColor(-0xcccccd)
            ampmView!!.text = "PM"
        }

        // clockHour 0 selects the 12 key at index 11; otherwise clockHour 1..11 maps to index
        // clockHour - 1.
        val index = if (clockHour == 0) hoursIds[11] else hoursIds[clockHour - 1]
        // hourKeyView holds whichever key was highlighted last, so a later key press clears it
        // through the hour text.
        hourKeyView = findViewById(index)
        hourKeyView!!.setTextColor(-0xde6500)

        // Same two-digit form that the steppers and onClickMinuteKeyView parse back.
        if (setMinute < 10)
            minutetext = "0$setMinute"
        else
            minutetext = setMinute.toString()

        minuteView!!.text = minutetext
    }

    /**
     * Reads the device's current time through Calendar.getInstance and fills the same state as
     * setManualTime; e.g. 18:07 gives clockHour 6, labels "06" and "07", and PM.
     */
    fun setCurrentTime() {

        hourView!!.alpha = 1f

        // Calendar.getInstance uses the default time zone and locale, so HOUR_OF_DAY is local
        // 0..23.
        val calendar = Calendar.getInstance()
        minute = calendar.get(Calendar.MINUTE)
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        clockHour = hourOfDay

        // Hours from 12 up are shifted, so 12 becomes 0 like midnight, which the key lookup
        // below treats as the 12 key.
        if (clockHour >= 12)
            clockHour -= 12

        // Padding keeps the hour label parseable by onClickHourKeyView, e.g. noon shows "00".
        if (clockHour < 10)
            hourtext = "0" + clockHour
        else
            hourtext = clockHour.toString()
        hourView!!.text = hourtext

        // Minutes from the clock can be any value 0..59, not only multiples of five.
        if (minute < 10)
            minutetext = "0" + minute
        else
            minutetext = minute.toString()

        minuteView!!.text = minutetext

        // The offset follows the PM shown below (hours 12..23), so an hour key pressed at noon
        // gives the afternoon hour (12 itself counts as 0, noon).
        if (hourOfDay >= 12) {
            add12 = 12
        } else {
            add12 = 0
        }

        // isPM is set from the current hour, so a PM state from an earlier call does not
        // carry over into a morning time.
        isPM = hourOfDay >= 12

        if (isPM) {
            pmView!!.setTextColor(-0xde6500)
            amView!!.setTextColor(-0xcccccd)
            ampmView!!.text = "PM"
        } else {
            pmView!!.setTextColor(-0xcccccd)
            amView!!.setTextColor(-0xde6500)
            ampmView!!.text = "AM"
        }
        // Highlights the key for the shown hour, with clockHour 0 mapped to the 12 key at index
        // 11.
        hourKeyView = findViewById(if (clockHour == 0) hoursIds[11] else hoursIds[clockHour - 1])
        hourKeyView!!.setTextColor(-0xde6500)
    }

}
