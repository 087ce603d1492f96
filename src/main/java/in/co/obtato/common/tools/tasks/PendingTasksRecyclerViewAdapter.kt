/*
 * Shows pending task records as rows in a RecyclerView and turns row taps into edits, completions
 * and star changes. Each row gets its title, note, a date label, a strip color and its star state.
 * Completing a task takes it out of this list, puts it at the top of the linked completed-tasks
 * adapter's list, shows the completed header and then writes done = 3 on an IO coroutine. Starring
 * changes the in-memory record first, then saves it the same way. Until setCompletedTasksAdapter
 * is called, a completed task is only removed from this list.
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
import `in`.co.obtato.common.support.time.FCTimeFunctions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PendingTasksRecyclerViewAdapter (internal var activity: MainActivity, internal var taskList: ArrayList<FCTaskRecord>, private var completedTasksHeader: TextView): RecyclerView.Adapter<PendingTasksRecyclerViewAdapter.MyViewHolder>(){

        private var completedTasksAdapter: CompletedTasksRecyclerViewAdapter? = null
        /**
         * Row strip colors are picked by position % 5, so position 7 gets the third color.
         */
        private val leftImageColors = intArrayOf(0xFFFFDC89.toInt(), 0xFFFF89B5.toInt(), 0xFF668DE5.toInt(), 0xFF5AD0E5.toInt(), 0xFFCFF381.toInt())

        inner class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
            var rowContainer: LinearLayout? = itemView.findViewById(R.id.row_container)
            var taskDetailsLinearLayout: LinearLayout? = itemView.findViewById(R.id.task_details_linear_layout)
            var titleView: TextView? = itemView.findViewById(R.id.task_title)
            var noteView: TextView? = itemView.findViewById(R.id.task_note)
            var leftimage: ImageView? = itemView.findViewById(R.id.left_image)
            var taskCompletedButton: CheckBox? = itemView.findViewById(R.id.task_delete)
            var starTaskButton: CheckBox? = itemView.findViewById(R.id.starred)
            var dueDateView: TextView? = itemView.findViewById(R.id.due_date)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingTasksRecyclerViewAdapter.MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.fc_tasks_row, parent, false)
            return MyViewHolder(v)
        }

        override fun onBindViewHolder(mViewHolder: MyViewHolder, position: Int) {
            mViewHolder.titleView?.text = taskList[position].taskTitle
            mViewHolder.noteView?.text = taskList[position].taskNote
            // The creation date is the default label; a nonzero dueDate replaces it, shown as a
            // date only when allDay is 1 and as date and time otherwise.
            var dueDateString: String = ("Created on : "+ FCTimeFunctions.convertLongToDate(taskList[position].creationDate))
            if (taskList[position].dueDate != 0L) {
                if (taskList[position].allDay == 1) {
                    dueDateString = ("Due : " + FCTimeFunctions.convertLongToDate(taskList[position].dueDate))
                } else {
                    dueDateString = ("Due : " + FCTimeFunctions.convertLongToDateTime(taskList[position].dueDate))
                }
            }
            mViewHolder.dueDateView?.text = dueDateString
            mViewHolder.leftimage?.setBackgroundColor(leftImageColors[position % 5])
            mViewHolder.starTaskButton?.isChecked = taskList[position].starred == 1
            // Only pending tasks appear here, so a recycled row's checkbox is cleared and never
            // keeps a check from an earlier row.
            mViewHolder.taskCompletedButton?.isChecked = false

            // The shared FCTasksData fields are set before the fragment loads, so the edit screen
            // opens on this record.
            mViewHolder.taskDetailsLinearLayout?.setOnClickListener {
                FCTasksData.editTaskRecord = taskList[position]
                FCTasksData.isEditMode = true
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCAddEditTaskFragment")
            }

            // position was captured at bind time; removeItem calls notifyDataSetChanged, which
            // rebinds the rows with fresh positions.
            mViewHolder.taskCompletedButton?.setOnClickListener{
                // The ID is read before removeItem, because removing the task shifts the indices
                // that follow.
                val taskID = taskList[position].taskID
                removeItem(position)
                val records = ContentValues()
                records.put("done", 3)
                CoroutineScope(Dispatchers.IO).launch{
                    FCUpdateTaskCoroutine(activity,records,taskID,"done").updateTask()
                }
            }

            mViewHolder.starTaskButton?.setOnClickListener {
                val temp = taskList[position]
                // When the click listener runs, the checkbox has already toggled, so isChecked is
                // the new star state to store.
                if(mViewHolder.starTaskButton!!.isChecked){
                    temp.starred = 1
                    notifyItemChanged(position)
                    val records = ContentValues()
                    records.put("starred", 1)
                    CoroutineScope(Dispatchers.IO).launch{
                        FCUpdateTaskCoroutine(activity,records,taskList[position].taskID,"starred").updateTask()
                    }
                }
                else{
                    temp.starred = 0
                    notifyItemChanged(position)
                    val records = ContentValues()
                    records.put("starred", 0)
                    CoroutineScope(Dispatchers.IO).launch{
                        FCUpdateTaskCoroutine(activity, records, taskList[position].taskID,"starred").updateTask()
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return taskList.size
        }

        /**
         * Moves a task from this list to the completed list, so it must be called with a valid
         * index into taskList.
         */
        fun removeItem(position: Int) {
            val item = taskList[position]
            // The record now counts as completed (done 3, as written to the database).
            item.taskDone = 3
            taskList.removeAt(position)
            notifyDataSetChanged()
            // The completed task goes to index 0, so the completed list shows the newest
            // completion first.
            completedTasksAdapter?.getData()?.add(0,item)
            completedTasksAdapter?.notifyDataSetChanged()
            completedTasksHeader.visibility = View.VISIBLE
        }

        /**
         * Only re-inserts into this list; a task already moved by removeItem stays in the
         * completed list as well.
         */
        fun restoreItem(item: FCTaskRecord, position: Int) {
            taskList.add(position, item)
            notifyItemInserted(position)
        }
        fun getData(): ArrayList<FCTaskRecord> {
            return taskList
        }

        fun setCompletedTasksAdapter(mCompletedTasksAdapter: CompletedTasksRecyclerViewAdapter) {
            completedTasksAdapter = mCompletedTasksAdapter
        }
    }
