package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCUpdateTaskCoroutine(
        private val activity: MainActivity,
        private val contentValues: ContentValues,
        private val taskID: Int,
        private val action: String) {

    suspend fun updateTask() {
        updateRecordInDB()
        afterUpdatingRecord()
    }

    private suspend fun updateRecordInDB() {
        withContext(Dispatchers.IO) {
            try {
                val database: SQLiteDatabase = DatabaseHandler(activity, "feelcom_tasks_01.sqlite", 0).openDataBase()!!
                val result = database.update(
                        "todo",
                        contentValues,
                        "_id=?", arrayOf(taskID.toString()))
                // update returns the number of rows changed, so a taskID with no matching row
                // gives 0 and counts as failure.
                FCDBData.updateRecordSuccess = result == 1
            } catch (e: SQLException) {
                FCDBData.updateRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    private suspend fun afterUpdatingRecord() = withContext(Dispatchers.Main) {
        if (FCDBData.updateRecordSuccess) {
            // Only the action "Task Update" shows a confirmation and reloads the pending tasks
            // fragment. Any other action string does nothing visible on success.
            when (action) {
                "Task Update" -> {
                    activity.dialogBoxFunctions.showSnackBar("Task Updated successfully.")
                    FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCPendingTasksFragment")
                }
            }
        } else {
            activity.dialogBoxFunctions.showErrorSnackBar("Error updating task.")
        }
    }
}
