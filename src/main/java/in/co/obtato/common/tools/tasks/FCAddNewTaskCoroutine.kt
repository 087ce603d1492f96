package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.database.SQLException
import android.util.Log

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCAddNewTaskCoroutine(private val activity: MainActivity, private val cv: ContentValues) {

    suspend fun addTask() {

        addRecordInDB()
        afterAddingRecord()
    }

    private suspend fun addRecordInDB() {
        withContext(Dispatchers.IO) {
            try {
                val db = DatabaseHandler(activity, "feelcom_tasks_01.sqlite", 0).openDataBase()!!
                val tableName = "todo"
                val result = db.insert(tableName, null, cv)
                // A result of -1 marks a failed insert; any other returned row ID counts as
                // success.
                FCDBData.addRecordSuccess = (result != -1L)
            } catch (e: SQLException) {
                FCDBData.addRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    private suspend fun afterAddingRecord() {
        withContext(Dispatchers.Main)
        {
            if (FCDBData.addRecordSuccess) {
                activity.dialogBoxFunctions.showSnackBar("New Task added successfully")
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCPendingTasksFragment")

            } else {
                activity.dialogBoxFunctions.showErrorSnackBar("Error adding task.")
            }
        }
    }
}
