/*
 * Reads the to-do rows of one category from a SQLite database off the main thread, splits them
 * into pending and completed lists, then on the main thread binds a RecyclerView adapter to each
 * list and wires swipe gestures. The read and display steps talk only through the caller's two
 * lists and the FCDBData flags dbOperationSuccess and recordsFound, so the display step must run
 * after the read. Swiping a completed row starts a delete coroutine. Swiping a pending row removes
 * it and writes a new done value in a background coroutine.
 */
package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The two lists belong to the caller and are cleared and refilled in place, so the caller's own
 * references hold the loaded rows once loadTaskLists returns.
 */
class FCLoadTaskListCoroutine(activity: MainActivity, pendingTasksListView: RecyclerView, completedTasksListView: RecyclerView, taskCategory: String, pendingTaskList: ArrayList<FCTaskRecord>, completedTaskList: ArrayList<FCTaskRecord>, completedTasksHeaderView: TextView) {

    private val activity: MainActivity
    private val pendingTasksListView: RecyclerView
    private val completedTasksListView: RecyclerView
    private val completedTasksHeaderView: TextView
    /**
     * Both adapters stay null unless a successful read finds at least one row.
     */
    private var pendingTasksAdapter: PendingTasksRecyclerViewAdapter? = null
    private var completedTasksAdapter: CompletedTasksRecyclerViewAdapter? = null
    private val taskCategory: String
    private val pendingTaskList: ArrayList<FCTaskRecord>
    private val completedTaskList: ArrayList<FCTaskRecord>

    init {
        this.activity = activity
        this.pendingTasksListView = pendingTasksListView
        this.completedTasksListView = completedTasksListView
        this.taskCategory = taskCategory
        this.pendingTaskList = pendingTaskList
        this.completedTaskList = completedTaskList
        this.completedTasksHeaderView = completedTasksHeaderView
    }

    /**
     * Each withContext suspends until its block ends, so showTaskLists always sees the flags and
     * lists written by this read.
     */
    suspend fun loadTaskLists() {
        getTaskLists()
        showTaskLists()
    }

    private suspend fun getTaskLists() {
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            var database: SQLiteDatabase? = null
            try {
                // If opening or querying throws SQLException, the failure flag is set and the
                // cursor stays null. The rest of the block is then skipped and both lists keep
                // their previous contents.
                val databaseHandler = DatabaseHandler(activity, "feelcom_tasks_01.sqlite", 0)
                database = databaseHandler.openDataBase()
                // Rows are appended in cursor order, so sorting on starred descending puts starred
                // tasks first within each of the two lists.
                cursor = database!!.rawQuery("SELECT * FROM todo WHERE category = ? ORDER BY starred DESC", arrayOf(taskCategory))
            } catch (throwable: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                val rowCount = cursor.count
                // Clearing happens even when the query returns zero rows, so an empty category
                // leaves both lists empty rather than stale.
                pendingTaskList!!.clear()
                completedTaskList!!.clear()
                if (rowCount > 0) {
                    FCDBData.recordsFound = true
                    while (cursor.moveToNext()) {
                        val taskRecord = FCTaskRecord()
                        taskRecord.taskID = cursor.getInt(0)
                        taskRecord.taskCategory = cursor.getString(1)
                        taskRecord.taskTitle = cursor.getString(2)
                        taskRecord.taskNote = cursor.getString(3)
                        taskRecord.starred = cursor.getInt(4)
                        taskRecord.creationDate = cursor.getLong(5)
                        taskRecord.dueDate = cursor.getLong(6)
                        taskRecord.allDay = cursor.getInt(7)
                        taskRecord.taskDone = cursor.getInt(8)
                        // A done value of 1 marks a pending task; any other value a completed one
                        if (taskRecord.taskDone == 1) {
                            pendingTaskList.add(taskRecord)
                        } else {
                            completedTaskList!!.add(taskRecord)
                        }
                    }
                } else {
                    FCDBData.recordsFound = false
                }
                cursor.close()
                if (database != null) {
                    database!!.close()
                }
            }
        }
    }

    private suspend fun showTaskLists() {
        withContext(Dispatchers.Main) {
            // There are three outcomes: on failure the error fragment is loaded, on success with
            // no rows nothing is bound, and otherwise both adapters are built and attached.
            if (FCDBData.dbOperationSuccess) {
                if (FCDBData.recordsFound) {
                    // This code only ever hides the header; it never makes it visible, and both
                    // adapters are given the same header view.
                    if (completedTaskList!!.isEmpty()) {
                        completedTasksHeaderView.visibility = View.GONE
                    }
                    pendingTasksAdapter = PendingTasksRecyclerViewAdapter(activity, pendingTaskList!!, completedTasksHeaderView)
                    completedTasksAdapter = CompletedTasksRecyclerViewAdapter(activity, completedTaskList!!, completedTasksHeaderView)
                    // Each adapter is given a reference to the other, so both must exist before
                    // either link is set.
                    pendingTasksAdapter!!.setCompletedTasksAdapter(completedTasksAdapter!!)
                    completedTasksAdapter!!.setPendingTasksAdapter(pendingTasksAdapter!!)
                    pendingTasksListView.adapter = pendingTasksAdapter
                    completedTasksListView.adapter = completedTasksAdapter
                    enableSwipeToDeleteAndUndo(completedTasksListView, completedTasksAdapter!!)
                    enableSwipeToDone(pendingTasksListView, pendingTasksAdapter!!)
                }
            } else {
                val fcFragmentFunctions = FCFragmentFunctions(activity)
                fcFragmentFunctions.loadFragmentByName("in.co.obtato.common.database.FCDBErrorFragment")
            }
        }
    }

    private fun enableSwipeToDeleteAndUndo(mListView: RecyclerView, mAdapter: CompletedTasksRecyclerViewAdapter) {
        val swipeToDeleteCallback = object: FCTasksItemDeleteTouchCallback(activity) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is read when the swipe happens and is used both to look up the
                // record and to tell the delete coroutine which row it concerns.
                val position = viewHolder.adapterPosition
                val mTaskItem = mAdapter.getData()[position]
                val taskRecord = mTaskItem as FCTaskRecord
                // Unlike the done swipe, the row is not removed from the adapter here. The list
                // view, adapter, position and record are all passed to FCDeleteTaskCoroutine,
                // which runs on the IO dispatcher in a new scope for each swipe.
                CoroutineScope(Dispatchers.IO).launch {
                    val deleteTaskCoroutine = FCDeleteTaskCoroutine(activity, mListView, mAdapter, position, taskRecord, completedTasksHeaderView)
                    deleteTaskCoroutine.deleteRecord()
                }
            }
        }
        val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(mListView)
    }

    private fun enableSwipeToDone(mListView: RecyclerView, mAdapter: PendingTasksRecyclerViewAdapter) {
        val swipeToCompleteCallback = object: FCTasksItemCompleteTouchCallback(activity) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.adapterPosition
                val mTaskItem = mAdapter.getData()[position]
                val taskRecord = mTaskItem as FCTaskRecord
                // The record is captured before removal because, once the row is removed, that
                // position would refer to the next row.
                mAdapter.removeItem(position)
                val contentValues = ContentValues()
                // Any done value other than 1 counts as completed when the list is next loaded, so
                // writing 3 moves the task into the completed list on the following read.
                contentValues.put("done", 3)
                CoroutineScope(Dispatchers.IO).launch {
                    // The update is keyed by the task's ID and runs on the IO dispatcher after the
                    // row has already left the pending list on screen.
                    val updateTaskCoroutine = FCUpdateTaskCoroutine(activity, contentValues, taskRecord.taskID, "done")
                    updateTaskCoroutine.updateTask()
                }
            }
        }
        val itemTouchhelper = ItemTouchHelper(swipeToCompleteCallback)
        itemTouchhelper.attachToRecyclerView(mListView)
    }
}
