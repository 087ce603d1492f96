package `in`.co.obtato.common.tools.tasks

import android.view.View

import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Opens the task list through FCTasksFunctions when the tasks button on the main activity is
 * clicked.
 */
class TasksButtonClicker(private val activity:MainActivity): View.OnClickListener{
    override fun onClick(v: View) {//on clicking tasks button
        FCTasksFunctions(activity).showTasks()
    }
}
