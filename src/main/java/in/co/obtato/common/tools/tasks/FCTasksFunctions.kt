/*
 * Opens the pending-tasks screen by passing its fully qualified class name to FCFragmentFunctions,
 * which loads fragments by name.
 */
package `in`.co.obtato.common.tools.tasks

import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCTasksFunctions(private val activity: MainActivity) {
    fun showTasks() {
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCPendingTasksFragment")
    }
}
