/*
 * Shows a list of completed task records as RecyclerView rows, each struck through, faded,
 * checked, and given a date line and a strip color. Tapping a row's details opens the add/edit
 * fragment for that record through FCTasksData. Tapping the check box moves the record into the
 * pending adapter linked by setPendingTasksAdapter and saves the change on an IO coroutine through
 * FCUpdateTaskCoroutine. The task list and the header view come from the caller, and the header is
 * hidden once the list becomes empty.
 */
package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.support.time.FCTimeFunctions

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompletedTasksRecyclerViewAdapter(
    var activity: MainActivity,
    var taskList: ArrayList<FCTaskRecord>, private var completedTasksHeaderView: TextView
) :
    RecyclerView.Adapter<CompletedTasksRecyclerViewAdapter.MyViewHolder>() {
    /**
     * Five colors used in turn for each row's left strip, chosen by position modulo their count.
     */
    private val leftImageColors =
        intArrayOf(-0x2377, -0x764B, -0x99721B, -0xA52F1B, -0x300C7F)
    /**
     * Stays null until setPendingTasksAdapter is called, and every use goes through a safe call.
     */
    private var pendingTasksAdapter: PendingTasksRecyclerViewAdapter? = null

    /**
     * Returns the backing list itself, so a caller that changes it must also notify this adapter.
     */
    fun getData(): ArrayList<FCTaskRecord> {
        return taskList
    }

    fun setPendingTasksAdapter(mPendingTasksAdapter: PendingTasksRecyclerViewAdapter) {
        pendingTasksAdapter = mPendingTasksAdapter
    }

    /**
     * Holds the row's child views, looked up once when the holder is created so binding does not
     * search the layout again.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        var rowContainer: LinearLayout? = null
        var taskDetailsLinearLayout: LinearLayout? = null
        var titleView: TextView? = null
        var noteView: TextView? = null
        var leftimage: ImageView? = null
        var taskCompletedButton: CheckBox? = null
        var starTaskButton: CheckBox? = null
        var dueDateView : TextView? = null

        init {
            rowContainer = itemView.findViewById(R.id.row_container)
            taskDetailsLinearLayout = itemView.findViewById(R.id.task_details_linear_layout)
            titleView = itemView.findViewById(R.id.task_title)
            noteView = itemView.findViewById(R.id.task_note)
            leftimage = itemView.findViewById(R.id.left_image)
            taskCompletedButton = itemView.findViewById(R.id.task_delete)
            starTaskButton = itemView.findViewById(R.id.starred)
            dueDateView = itemView.findViewById(R.id.due_date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fc_tasks_row, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Each listener captures this row's position when it is bound and reads taskList at that index
     * when it fires, so the position is only correct until the list changes and the row is bound
     * again.
     */
    override fun onBindViewHolder(mViewHolder: MyViewHolder, position: Int) {
        mViewHolder.titleView?.text = FCStringFunctions.strikeThroughText(taskList[position].taskTitle)
        mViewHolder.noteView?.text = FCStringFunctions.strikeThroughText(taskList[position].taskNote)
        mViewHolder.taskDetailsLinearLayout?.alpha = 0.5f
        mViewHolder.starTaskButton?.visibility = View.GONE

        val creationDate = "Created on : ${FCTimeFunctions.convertLongToDate(taskList[position].creationDate)}"
        // A due date of 0 means no due date is set, so the row shows the creation date instead.
        if (taskList[position].dueDate == 0L) {
            mViewHolder.dueDateView?.text = creationDate
        } else {
            // An all-day task shows only the date, and any other task shows both the date and the
            // time.
            if (taskList[position].allDay == 1) {
                val dueDate =
                    "Due : ${FCTimeFunctions.convertLongToDate(taskList[position].dueDate)}"
                mViewHolder.dueDateView?.text = dueDate
            } else {
                val dueDate =
                    "Due : ${FCTimeFunctions.convertLongToDateTime(taskList[position].dueDate)}"
                mViewHolder.dueDateView?.text = dueDate
            }
        }
        // The color follows the position, not the task, so position 7 uses index 7 % 5 = 2 and
        // shifts to another color when the rows move.
        val colorName = position % 5
        mViewHolder.leftimage?.setBackgroundColor(leftImageColors[colorName])

        // Every row in this adapter is drawn checked, whatever value the record holds.
        mViewHolder.taskCompletedButton?.isChecked = true

        mViewHolder.starTaskButton?.isChecked = taskList[position].starred == 1

        mViewHolder.taskDetailsLinearLayout?.setOnClickListener {
            // This stores a reference to the list's own record, not a copy.
            FCTasksData.editTaskRecord = taskList[position]
            FCTasksData.isEditMode = true
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCAddEditTaskFragment")
        }

        // Marks the task pending again (done 1 is pending), puts it at the top of the pending
        // adapter's list, drops it from this list, then writes "done" = 1 on an IO coroutine. If
        // no pending adapter is set, the task still leaves this list and is still written.
        mViewHolder.taskCompletedButton?.setOnClickListener {
            val deletedTask = taskList[position]
            deletedTask.taskDone = 1
            pendingTasksAdapter?.getData()?.add(0, deletedTask)
            pendingTasksAdapter?.notifyDataSetChanged()
            // The ID is read before removeItem, because removal shifts later records into this
            // index.
            val taskID = taskList[position].taskID
            removeItem(position)
            val taskRecord = ContentValues()
            taskRecord.put("done", 1)
            CoroutineScope(Dispatchers.IO).launch {
                FCUpdateTaskCoroutine(activity,taskRecord,taskID,"done").updateTask()
            }
        }

        mViewHolder.starTaskButton?.setOnClickListener {
            val currentTask = taskList[position]
            // The check state has already toggled by the time the click listener runs, so it gives
            // the new starred value.
            if (mViewHolder.starTaskButton!!.isChecked) {
                currentTask.starred = 1
                // This redraws only this row, while the database write goes on in the background.
                notifyItemChanged(position)
                val taskRecord = ContentValues()
                taskRecord.put("starred", 1)
                CoroutineScope(Dispatchers.IO).launch {
                    FCUpdateTaskCoroutine(activity,taskRecord,taskList[position].taskID,"starred").updateTask()
                }
            } else {
                currentTask.starred = 0
                notifyItemChanged(position)
                val taskRecord = ContentValues()
                taskRecord.put("starred", 0)
                CoroutineScope(Dispatchers.IO).launch {
                    FCUpdateTaskCoroutine(activity,taskRecord,taskList[position].taskID,"starred").updateTask()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    fun removeItem(position: Int) {
        taskList.removeAt(position)
        // A full refresh rebinds every row, so the listeners of the rows after this one capture
        // their new, shifted positions.
        notifyDataSetChanged()
        if (taskList.isEmpty()) {
            completedTasksHeaderView.visibility = View.GONE
        }
    }

    /**
     * The position must be between 0 and the list size, and the records at or after it move down
     * one place.
     */
    fun restoreItem(item: FCTaskRecord, position: Int) {
        taskList.add(position, item)
        notifyItemInserted(position)
    }

}
