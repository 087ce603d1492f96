package `in`.co.obtato.common.tools.tasks

import android.database.SQLException
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FCDeleteTaskCoroutine(
    private val activity: MainActivity,
    private val listView: RecyclerView,
    private val adapter: CompletedTasksRecyclerViewAdapter,
    private val taskPosition: Int,
    private val restoreItem: FCTaskRecord,
    private val completedTaskHeader: TextView

) {

    suspend fun deleteRecord() {
        deleteRecordFromDB()
        afterDeletingRecord()
    }

    private suspend fun deleteRecordFromDB() {
        withContext(Dispatchers.IO) {
            try {
                val db = DatabaseHandler(activity, "feelcom_tasks_01.sqlite", 0).openDataBase()!!
                val tableName = "todo"
                val where = "_id=?"
                // The ID is bound as a selection argument to the "_id=?" placeholder rather than
                // concatenated into the clause.
                val result = db.delete(tableName, where, arrayOf("${restoreItem.taskID}"))
                // The result is the number of rows removed, so zero means no row had that ID, and
                // that also counts as failure.
                FCDBData.deleteRecordSuccess = (result > 0)
            } catch (e: SQLException) {
                FCDBData.deleteRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    private suspend fun afterDeletingRecord() {
        withContext(Dispatchers.Main)
        {
            if (FCDBData.deleteRecordSuccess) {
                // The adapter row is removed only after the database confirms the delete, so on
                // failure the list stays unchanged.
                adapter.removeItem(taskPosition)
                val snackBar = Snackbar.make(
                    activity.container,
                    "Task Deleted Successfully.",
                    Snackbar.LENGTH_LONG
                )
                snackBar.setAction("UNDO") { v: View? ->

                    // Restore the deleted task at its original position
                    val scope = CoroutineScope(Dispatchers.IO)
                    scope.launch {
                        FCUndoDeleteTaskCoroutine(activity, listView, adapter, taskPosition, restoreItem, completedTaskHeader).addTask()
                    }

                }
                snackBar.setActionTextColor(Color.YELLOW)
                snackBar.show()
            } else {
                activity.dialogBoxFunctions.showSnackBar("Unable to delete Record")
            }
        }
    }
}
