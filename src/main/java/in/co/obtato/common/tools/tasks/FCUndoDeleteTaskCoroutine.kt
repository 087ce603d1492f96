package `in`.co.obtato.common.tools.tasks

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCUndoDeleteTaskCoroutine(private val activity: MainActivity,
                                private val listView: RecyclerView,
                                private val adapter: CompletedTasksRecyclerViewAdapter,
                                private val taskPosition: Int,
                                private val restoreItem: FCTaskRecord,
                                private val completedTaskHeader: TextView) {

    /**
     * The database step must complete before the UI step, because the UI step only reads the flag
     * the database step leaves behind.
     */
    suspend fun addTask() {
        addRecordInDB()
        afterAddingRecord()
    }

    private suspend fun addRecordInDB() {
        withContext(Dispatchers.IO) {
            try {
                val database: SQLiteDatabase = DatabaseHandler(activity, "feelcom_tasks_01.sqlite", 0).openDataBase()!!

                // Every column is bound as text, the same way the row was stored before deletion
                database.execSQL("INSERT INTO " +
                        "todo VALUES(?,?,?,?,?,?,?,?,?)",
                        arrayOf<Any>(
                        restoreItem.taskID.toString(),
                        restoreItem.taskCategory.toString(),
                        restoreItem.taskTitle.toString(),
                        restoreItem.taskNote.toString(),
                        restoreItem.starred.toString(),
                        restoreItem.creationDate.toString(),
                        restoreItem.dueDate.toString(),
                        restoreItem.allDay.toString(),
                        restoreItem.taskDone.toString()))
                // afterAddingRecord reads this flag on the main thread to decide whether the list
                // is updated.
                FCDBData.addRecordSuccess = true
            } catch (e: SQLException) {
                // Only SQLException is caught; clearing the flag makes the UI step show the error
                // snackbar instead of restoring the item.
                FCDBData.addRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    private suspend fun afterAddingRecord() = withContext(Dispatchers.Main) {
        if (FCDBData.addRecordSuccess) {
            // The item goes back at the index it held before deletion, and the scroll brings that
            // index into view.
            adapter.restoreItem(restoreItem, taskPosition)
            listView.scrollToPosition(taskPosition)
            // The header is shown again because the list holds at least the restored item.
            completedTaskHeader.visibility = View.VISIBLE
        } else {
            activity.dialogBoxFunctions.showErrorSnackBar("Unable to UNDO")
        }
    }
}
