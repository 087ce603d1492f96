/*
 * Shows a month calendar as a 42-cell grid under a header with previous/next buttons and a month
 * title, plus a day-name and full-date readout. One Calendar, selectedDate, holds all navigation
 * state. The buttons, grid taps, swipe gestures and setManualDate each change it and then call
 * updateCalendar, which rebuilds the cell dates, installs a new CalendarAdapter and refreshes
 * every text and the season-colored header. The event set given to updateCalendar is kept in
 * eventDays and passed back on each internal refresh, so highlighted days survive month changes.
 * An EventHandler is notified only when a grid day is tapped.
 */
package `in`.co.obtato.common.support.time

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.application.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale

class FCDatePicker : LinearLayout {

    /**
     * Pattern for the month title. The dateFormat XML attribute replaces it when that attribute is
     * set.
     */
    private var dateFormat: String = DATE_FORMAT
    private var eventHandler: EventHandler? = null
    /**
     * Dates to highlight, as last passed to updateCalendar. Null means no highlights.
     */
    private var eventDays: HashSet<Date>? = null
    private val topDateFormat = "MMM dd, yyyy"
    lateinit var mContext: Context
    private val currentDate = Calendar.getInstance()
    /**
     * A clone, so moving the selection never alters currentDate. The selection starts at the
     * moment the view is created.
     */
    private val selectedDate = currentDate.clone() as Calendar

    /**
     * Header colors indexed by season: 0 is summer, 1 is fall, 2 is winter and 3 is spring.
     */
    private var rainbow = intArrayOf(R.color.summer, R.color.fall,
            R.color.winter, R.color.spring)
    // index into rainbow for each month, January first
    private var monthSeason = intArrayOf(2, 2, 3,
            3, 3, 0, 0, 0, 1,
            1, 1, 2)

    private lateinit var topDay: TextView
    private lateinit var topDate: TextView
    private lateinit var header: LinearLayout
    private lateinit var btnPrev: ImageView
    private lateinit var btnNext: ImageView
    private lateinit var txtDate: TextView
    private lateinit var grid: GridView

    /**
     * The first cell of each of the six week rows. It is always a Sunday because updateCalendar
     * starts the grid on a Sunday.
     */
    private val sundayGridPositions = intArrayOf(0, 7, 14, 21, 28, 35) // Sunday

    private var gestureDetector: GestureDetector? = null
    private var gestureListener: OnTouchListener? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initControl(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initControl(context, attrs)
    }

    /**
     * The order matters. The layout must be inflated before findViewById can locate the child
     * views, and updateCalendar needs those views and the date format already assigned.
     */
    private fun initControl(context: Context, attrs: AttributeSet?) {

        val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fcview_date_picker, this)

        loadDateFormat(attrs)
        assignUiElements()
        assignClickHandlers()

        updateCalendar()
    }

    private fun loadDateFormat(attrs: AttributeSet?) {
        // The TypedArray is recycled in finally, so it is released even if reading fails. A
        // missing attribute yields null and falls back to DATE_FORMAT.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FCDatePicker)

        try {
            dateFormat = ta.getString(R.styleable.FCDatePicker_dateFormat) ?: DATE_FORMAT
        } finally {
            ta.recycle()
        }
    }

    private fun assignUiElements() {

        topDay = findViewById<View>(R.id.topDay) as TextView
        topDate = findViewById<View>(R.id.topDate) as TextView

        header = findViewById<View>(R.id.calendar_header) as LinearLayout
        btnPrev = findViewById<View>(R.id.calendar_prev_button) as ImageView
        btnNext = findViewById<View>(R.id.calendar_next_button) as ImageView
        txtDate = findViewById<View>(R.id.calendar_date_display) as TextView
        grid = findViewById<View>(R.id.calendar_grid) as GridView
    }

    private fun assignClickHandlers() {

        gestureDetector = GestureDetector(context, MyGestureDetector())
        gestureListener = OnTouchListener { v, event -> gestureDetector!!.onTouchEvent(event)
        }

        // add one month and refresh UI
        btnNext.setOnClickListener {
            // Calendar.add clamps the day to the new month's length, so the 31st moved into a
            // 30-day month becomes the 30th. Passing eventDays keeps the current highlights.
            selectedDate.add(Calendar.MONTH, 1)
            updateCalendar(eventDays)
        }

        // subtract one month and refresh UI
        btnPrev.setOnClickListener {
            selectedDate.add(Calendar.MONTH, -1)
            updateCalendar(eventDays)
        }

        // tapping a day selects it
        grid.onItemClickListener = AdapterView.OnItemClickListener { parent, view, _, _ ->
            val txtDate = view.findViewById<View>(R.id.gridDayText) as TextView
            // Only the day number printed in the cell is applied, and selectedDate keeps its
            // current month and year.
            val selectedDateStr = txtDate.text.toString()
            selectedDate.set(Calendar.DAY_OF_MONTH, Integer.valueOf(selectedDateStr))

            // The top readout is set here and again by updateCalendar below. The handler is
            // notified only after the grid has been rebuilt.
            var sdf = SimpleDateFormat(topDateFormat, Locale.getDefault())
            topDate.text = sdf.format(selectedDate.time)
            sdf = SimpleDateFormat("EEEE", Locale.getDefault())
            topDay.text = sdf.format(selectedDate.time)
            updateCalendar(eventDays)
            eventHandler?.onDateSelected()
        }
    }

    /**
     * Display dates correctly in grid
     */
    @JvmOverloads
    fun updateCalendar(events: HashSet<Date>? = null) {
        // Calling with no argument clears eventDays. For that reason, internal refreshes pass
        // eventDays explicitly.
        eventDays = events
        val cells = ArrayList<Date>()
        val calendar = selectedDate.clone() as Calendar

        // determine the cell for current month's beginning
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this counts the leading cells taken
        // from the previous month. A month starting on a Wednesday (4) gets 3 leading cells.
        val monthBeginningCell = calendar.get(Calendar.DAY_OF_WEEK) - 1

        // move calendar backwards to the beginning of the week
        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell)

        // fill cells
        while (cells.size < DAYS_COUNT) {
            // 42 cells make six rows of seven. That fits any month once up to six leading days are
            // added: 6 + 31 = 37.
            cells.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // update grid
        grid.adapter = CalendarAdapter(context, cells, events)

        // update title
        val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
        // All three texts come from selectedDate, not from the first-of-month copy used to build
        // the cells.
        txtDate.text = sdf.format(selectedDate.time)
        val topSdf = SimpleDateFormat(topDateFormat, Locale.getDefault())
        topDate.text = topSdf.format(selectedDate.time)

        val topDf = SimpleDateFormat("EEEE", Locale.getDefault())
        topDay.text = topDf.format(selectedDate.time)

        // set header color according to current season
        val month = selectedDate.get(Calendar.MONTH)
        val season = monthSeason[month]
        val rainbow = rainbow[season]

        header.setBackgroundColor(ContextCompat.getColor(context, rainbow))
    }


    /**
     * Assign event handler to be passed needed events
     */
    fun setEventHandler(eventHandler: EventHandler?) {
        this.eventHandler = eventHandler
    }

    /**
     * This interface defines what events to be reported to
     * the outside world
     */
    interface EventHandler {
        /**
         * Called after a grid tap has updated the selection and redrawn the grid. Read the new
         * date through getDayOfMonth, getMonth and getYear.
         */
        fun onDateSelected()
    }

    fun getDayOfMonth() : Int
    {
        return selectedDate.get(Calendar.DAY_OF_MONTH)
    }

    fun getMonth() : Int
    {
        // Zero-based like Calendar.MONTH, so January is 0.
        return selectedDate.get(Calendar.MONTH)
    }

    fun getYear() : Int
    {
        return selectedDate.get(Calendar.YEAR)
    }

    fun setManualDate(year: Int, month: Int, day: Int)
    {
        // month is zero-based. Calendar's default lenient mode rolls out-of-range values over, so
        // day 32 lands in the following month.
        selectedDate.set(year, month, day)
        updateCalendar(eventDays)
    }

    /**
     * Turns horizontal flings into month changes, using the same selectedDate and refresh path as
     * the buttons.
     */
    inner class MyGestureDetector : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            // Returning true on the down event lets the detector go on to report the fling.
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // A fling that drifts more than 250 px vertically is ignored. Example: a start at
                // x 500 and an end at x 300 at 800 px/s give 200 > 120 and 800 > 200, so the
                // previous month is shown.
                if (e1 != null && Math.abs(e1.y - e2.y) > SWIPE_MAX_OFF_PATH)
                    return false
                // right to left swipe
                if (e1 != null && e1.x - e2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    selectedDate.add(Calendar.MONTH, -1)
                    updateCalendar(eventDays)
                } else if (e1 != null && e2.x - e1.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    selectedDate.add(Calendar.MONTH, 1)
                    updateCalendar(eventDays)
                }
            } catch (ignored: Exception) {

            }
            // false is returned in every path, including after a month change or a swallowed
            // exception.
            return false
        }
    }

    /**
     * An array of dates
     */
    private inner class CalendarAdapter
    (context: Context, days: ArrayList<Date>?,
     private val eventDays: HashSet<Date>?) : ArrayAdapter<Date>(context, R.layout.fc_calendar_day, days!!) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)


        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // day in question
            val date = getItem(position)
            // A null item leaves cal at the current moment.
            val day = date as Date?
            val cal = Calendar.getInstance()
            if (day != null) {
                cal.time = day
            }
            val dayValue = cal.get(Calendar.DAY_OF_MONTH)// day value
            val displayMonth = cal.get(Calendar.MONTH) // displayed month
            val displayYear = cal.get(Calendar.YEAR) // displayed year

            // inflate item if it does not exist yet
            var view: View? = convertView
            if (view == null)
                view = inflater.inflate(R.layout.fc_calendar_day, parent, false)

            // Views are recycled through convertView, so the background and text style are reset
            // here rather than carried over from an earlier position.
            view!!.setBackgroundResource(0)
            if (eventDays != null) {
                // look for an event on this day
                var iterator: Iterator<Date> = eventDays.iterator()
                var inspect = false
                while (iterator.hasNext() && !inspect)
                {
                    val ref = iterator.next()

                    val calEvent = Calendar.getInstance()
                    if (ref != null) {
                        calEvent.time = ref
                    }

                    val eventDay = calEvent.get(Calendar.DAY_OF_MONTH)
                    val eventMonth = calEvent.get(Calendar.MONTH)

                    val eventYear = calEvent.get(Calendar.YEAR)

                    // The match compares only day, month and year, so the time of day in event
                    // dates is ignored. The loop stops at the first match.
                    inspect = eventDay == dayValue && eventMonth == displayMonth && eventYear == displayYear
                }
                if (inspect)
                    view.setBackgroundResource(AppConstants.appBG)
            }

            // default text style
            val dayText = view as TextView
            dayText.setTypeface(null, Typeface.NORMAL)
            dayText.setTextColor(Color.BLACK)

            // -0x10000 is 0xFFFF0000, opaque red. The later branches override it with grey outside
            // the shown month, or with the today color on the selected day.
            if (sundayGridPositions.contains(position))
                dayText.setTextColor(-0x10000)

            // set text style for the selected month
            if (displayMonth == selectedDate.get(Calendar.MONTH)
                    && displayYear == selectedDate.get(Calendar.YEAR)) {
                // Only the selected day inside the shown month is bolded. Cells from neighbouring
                // months with the same day number are not.
                if (dayValue == selectedDate.get(Calendar.DAY_OF_MONTH)) {
                    // text is the selected day
                    dayText.setTypeface(null, Typeface.BOLD)
                    dayText.setTextColor(ContextCompat.getColor(context, R.color.today))
                }
            } else {
                // text is not in the selected month - grey out
                dayText.setTextColor(ContextCompat.getColor(context, R.color.greyed_out))
            }

            // set text
            dayText.text = cal.get(Calendar.DAY_OF_MONTH).toString()

            return view
        }
    }

    companion object {
        private const val TAG = "FC Date Picker"
        private const val DATE_FORMAT = "MMM yyyy"
        /**
         * Six weeks of seven days.
         */
        private const val DAYS_COUNT = 42 // number of cells
        /**
         * Fling limits in pixels and pixels per second, checked in onFling.
         */
        private const val SWIPE_MAX_OFF_PATH = 250
        private const val SWIPE_MIN_DISTANCE = 120
        private const val SWIPE_THRESHOLD_VELOCITY = 200
    }
}
