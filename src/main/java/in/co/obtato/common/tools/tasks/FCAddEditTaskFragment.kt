/*
 * Lets the user enter a task's title, note, optional due date and optional planned time, then
 * passes the values to a database coroutine that either inserts a new row or updates an existing
 * one. onViewCreated binds the layout, records navigation state in FCMainData, fills the fields
 * from FCTasksData.editTaskRecord when FCTasksData.isEditMode is true, and wires the buttons. The
 * date and time dialogs write into shared fields (dueYear, dueMonth, dueDayOfMonth, plannedHour,
 * plannedMinute), and each one rebuilds dueDateInMillis from all five, so the date and the time
 * live in one millisecond value. The time dialog will not open until a date is set, and
 * saveNewTask reads the shared fields into ContentValues.
 */
package `in`.co.obtato.common.tools.tasks

import android.app.Dialog
import android.content.ContentValues
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcTasksAddEditLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.time.FCDatePicker
import `in`.co.obtato.common.support.time.FCTimeFunctions
import `in`.co.obtato.common.support.time.FCTimePicker
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This screen both adds and edits tasks. FCTasksData.isEditMode decides which, and
 * editTaskRecord supplies the fields in edit mode.
 */
class FCAddEditTaskFragment : Fragment(R.layout.fc_tasks_add_edit_layout) {

    /**
     * Assigned in onViewCreated, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FcTasksAddEditLayoutBinding

    internal lateinit var activity : MainActivity
    internal lateinit var fragmentView: View

    private var newTask = FCTaskRecord()
    /**
     * These three are copied from FCTasksData.editTaskRecord when the fragment object is
     * constructed, not when its view is created, and only the update branch of saveNewTask reads
     * them.
     */
    private var taskID = FCTasksData.editTaskRecord.taskID
    private var starred = FCTasksData.editTaskRecord.starred
    private var done = FCTasksData.editTaskRecord.taskDone
    /**
     * 0L means no due date; saveNewTask stores this value as is, so a task without a date is saved
     * with duedate 0.
     */
    private var dueDateInMillis : Long = 0L
    private var taskCategory = "miscellaneous"
    private var dueYear = 2022
    private var dueMonth = 6
    private var dueDayOfMonth = 25
    private var plannedHour = 12
    private var plannedMinute = 0
    private var plannedClockHour = 12
    private var plannedAMPM = "AM"
    /**
     * 1 means no planned time was chosen. The time dialog's OK sets it to 0, and clearing the time
     * sets it back to 1.
     */
    private var allDayTask = 1
    /**
     * Gates showTimePicker and decides whether the date dialog opens on the stored date.
     */
    private var dueDateSet = false
    private var plannedTimeSet = false
    private var currentMonth: Int = 0
    private var currentYear: Int = 0
    private var currentDayOfMonth: Int = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcTasksAddEditLayoutBinding.bind(view)
        activity = getActivity() as MainActivity
        // The order matters: the previous current class must be copied into parentFragmentClass
        // before it is overwritten with this class.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentMainMenu = "Task Manager"
        FCMainData.currentFragmentClass = this::class.java.canonicalName as String
        activity.adView?.visibility = View.GONE
        // Show the activity toolbar title as the name of this feature
        activity.toolbar.title = "Add New Task"

        // Getting the current system date
        val calendar = Calendar.getInstance()
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH)
        currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

        // Both clear icons start hidden and are shown again only once a date or time holds a
        // value.
        binding.dueDateView.hideEndImageIcon()
        binding.dueTimeView.hideEndImageIcon()

        // In edit mode the fields are filled from the task being edited
        if (FCTasksData.isEditMode) {
            activity.toolbar.title = "Update Task"
            // Set initial values to update task info
            binding.taskTitleView.editText?.setText(FCTasksData.editTaskRecord.taskTitle)
            binding.noteEntryView.editText?.setText(FCTasksData.editTaskRecord.taskNote)

            // A stored duedate of 0 means no date, which matches what saveNewTask writes when no
            // date was picked.
            if (FCTasksData.editTaskRecord.dueDate != 0L) {
                // A due date is present, so set all date components
                dueDateSet = true
                dueDateInMillis = FCTasksData.editTaskRecord.dueDate
                binding.dueDateView.showEndImageIcon()
                // The date and the time are both split out of the one stored millisecond value,
                // because the dialogs fold the chosen time into dueDateInMillis.
                val timeComponents = FCTimeFunctions.millisToTimeComponents(FCTasksData.editTaskRecord.dueDate)
                dueYear = timeComponents.year
                dueMonth = timeComponents.month
                dueDayOfMonth = timeComponents.dayOfMonth
                binding.dueDateView.setMessageText(FCTimeFunctions.convertLongToDate(FCTasksData.editTaskRecord.dueDate))
                // allDay 0 means the stored millis carries a user-chosen time, so the time parts
                // and the time label are restored as well.
                if (FCTasksData.editTaskRecord.allDay == 0) {
                    // Planned time is optional so by this block we are trying to set time component
                    plannedTimeSet = true
                    allDayTask = 0
                    binding.dueTimeView.showEndImageIcon()
                    plannedHour = timeComponents.hourOfDay
                    plannedMinute = timeComponents.minute
                    binding.dueTimeView.setMessageText(FCTimeFunctions.convertLongToTime(FCTasksData.editTaskRecord.dueDate))
                }
            }
        }

        binding.dueDateView.buttonBarParent.setOnClickListener {
            showDatePicker()
        }

        // Clearing the date zeroes the date parts and dueDateInMillis. plannedHour, plannedMinute
        // and allDayTask are left unchanged.
        binding.dueDateView.endImageView.setOnClickListener {
            dueYear = 0
            dueMonth = 0
            dueDayOfMonth = 0
            dueDateInMillis = 0L
            binding.dueDateView.setMessageText("Select Due Date")
            dueDateSet = false
            binding.dueDateView.hideEndImageIcon()
        }

        binding.dueTimeView.buttonBarParent.setOnClickListener {
            showTimePicker()
        }

        // Resets the time to the 12:00 default and marks the task all-day. dueDateInMillis is not
        // rebuilt here, so it changes only when the date dialog's OK is pressed again.
        binding.dueTimeView.endImageView.setOnClickListener {
            plannedHour = 12
            plannedMinute = 0
            binding.dueTimeView.setMessageText("Select Planned Time")
            plannedTimeSet = false
            allDayTask = 1
            binding.dueTimeView.hideEndImageIcon()
        }

        binding.saveTaskButton.setOnClickListener {
            saveNewTask()
        }

        binding.cancelButton.setOnClickListener {
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCPendingTasksFragment")
        }

    }

    /**
     * Called from the save button. It validates the title, builds ContentValues keyed by column
     * name and launches the write on Dispatchers.IO, returning before the write finishes.
     */
    fun saveNewTask() {

        // Taking data from user input from the screen
        val taskTitle = binding.taskTitleView.editText?.text.toString()
        // An empty title shows an error on the field and returns before anything is written.
        if (taskTitle.isEmpty()) {
            binding.taskTitleView.setError("Task title is required.")
            return
        }
        var taskNote = binding.noteEntryView.editText?.text.toString()
        // An empty note is stored as a default message
        if (taskNote.isEmpty()) {
            taskNote = "No special notes for this task."
        }

        if (FCTasksData.isEditMode) {
            // This block is for updating existing task if current mode is edit mode
            val contentValues = ContentValues()
            contentValues.put("category", taskCategory)
            contentValues.put("task", taskTitle)
            contentValues.put("note", taskNote)
            // In edit mode, starred and done keep the values captured from the edited record.
            contentValues.put("starred", starred)
            contentValues.put("duedate", dueDateInMillis) // If due date is not set dueDateInMillis = 0L
            // creationdate is set to the current time in both branches, including updates.
            contentValues.put("creationdate", Calendar.getInstance().timeInMillis)
            contentValues.put("allday", allDayTask)
            contentValues.put("done", done)

            // Dispatchers.IO keeps the database call off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                FCUpdateTaskCoroutine(activity, contentValues, taskID, "Task Update").updateTask()         // Suspending function
                // FCUpdateTaskCoroutine :: Constructor arguments (currentContext, dataContentValue, currentTaskID, feedbackMessage)
            }

        } else {
            // This block is for adding new task to database
            val contentValues = ContentValues()
            contentValues.put("category", taskCategory)
            contentValues.put("task", taskTitle)
            contentValues.put("note", taskNote)
            // A new task always starts unstarred.
            contentValues.put("starred", 0)
            contentValues.put("duedate", dueDateInMillis) // If due date is not set dueDateInMillis = 0L
            contentValues.put("creationdate", Calendar.getInstance().timeInMillis)
            contentValues.put("allday", allDayTask)
            contentValues.put("done", 1)

            CoroutineScope(Dispatchers.IO).launch {
                FCAddNewTaskCoroutine(activity, contentValues).addTask()
            }
        }

    }

    /**
     * On OK, copies the picked date into the shared fields and rebuilds dueDateInMillis with the
     * current plannedHour and plannedMinute. A time chosen earlier therefore survives a date
     * change; with no time chosen, the defaults of 12 and 0 are used.
     */
    private fun showDatePicker() {

        val datePickerDialog = Dialog(activity, R.style.Dialog)
        datePickerDialog.setContentView(R.layout.dialog_date_picker_layout)
        val okButton = datePickerDialog.findViewById<Button>(R.id.ok_button)
        val cancelButton = datePickerDialog.findViewById<Button>(R.id.cancel_button)
        val datePicker = datePickerDialog.findViewById<FCDatePicker>(R.id.date_picker_view)

        okButton.setOnClickListener {
            dueDayOfMonth = datePicker.getDayOfMonth()
            dueMonth = datePicker.getMonth()
            dueYear = datePicker.getYear()
            // For example, a picked day with plannedHour 9 and plannedMinute 15 gives the millis
            // for that day at 09:15. The label shows only the date part.
            dueDateInMillis = FCTimeFunctions.getTimeInMillis(dueYear, dueMonth, dueDayOfMonth, plannedHour, plannedMinute)
            val due = FCTimeFunctions.convertLongToDate(dueDateInMillis)
            binding.dueDateView.setMessageText(due)
            dueDateSet = true
            binding.dueDateView.showEndImageIcon()
            datePickerDialog.dismiss()
        }

        cancelButton.setOnClickListener {
            datePickerDialog.dismiss()
        }

        // Reopens on the previously chosen date; otherwise the picker keeps its own starting date.
        if(dueDateSet) {
            datePicker.setManualDate(dueYear, dueMonth, dueDayOfMonth)
        }

        datePickerDialog.show()
    }

    /**
     * Opens only after a date is set, because the time is combined with dueYear, dueMonth and
     * dueDayOfMonth into one millis value.
     */
    private fun showTimePicker() {

        if (!dueDateSet) {
            activity.dialogBoxFunctions.showSnackBar("First set due date.")
            return
        }

        val timePickerDialog = Dialog(activity, R.style.Dialog)
        timePickerDialog.setContentView(R.layout.dialog_time_picker_layout)
        val okButton = timePickerDialog.findViewById<Button>(R.id.ok_button)
        val cancelButton = timePickerDialog.findViewById<Button>(R.id.cancel_button)
        val timePicker = timePickerDialog.findViewById<FCTimePicker>(R.id.time_picker_view)

        okButton.setOnClickListener {
            // hourOfDay goes straight into the millis calculation. isPM only sets the plannedAMPM
            // text.
            plannedHour = timePicker.hourOfDay
            plannedMinute = timePicker.minute
            plannedAMPM = if (timePicker.isPM) "PM" else "AM"
            // For example, picking 14:30 on the chosen day gives that day's millis at 14:30, and
            // convertLongToTime formats it for the label.
            dueDateInMillis = FCTimeFunctions.getTimeInMillis(dueYear, dueMonth, dueDayOfMonth, plannedHour, plannedMinute)
            val due = FCTimeFunctions.convertLongToTime(dueDateInMillis)
            binding.dueTimeView.setMessageText(due)
            plannedTimeSet = true
            allDayTask = 0
            binding.dueTimeView.showEndImageIcon()
            timePickerDialog.dismiss()
        }

        cancelButton.setOnClickListener {
            timePickerDialog.dismiss()
        }

        // Reopens at the chosen time if one exists; otherwise it opens at the current time.
        if(plannedTimeSet) {
            timePicker.setManualTime(plannedHour, plannedMinute)
        } else {
            timePicker.setCurrentTime()
        }

        timePickerDialog.show()
    }

}
