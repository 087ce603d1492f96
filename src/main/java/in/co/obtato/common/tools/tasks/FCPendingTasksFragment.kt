/*
 * Shows the task manager screen. When its view is created it binds the layout, records navigation
 * state in FCMainData, hides the ad view and sets the toolbar title. The new-task button opens the
 * add/edit fragment in create mode, and the button shrinks or extends with scroll direction.
 * Loading of pending and completed tasks is handed to FCLoadTaskListCoroutine on an IO coroutine,
 * along with both RecyclerViews and the two list buffers.
 */
package `in`.co.obtato.common.tools.tasks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcTasksRecyclerviewLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCPendingTasksFragment : Fragment(R.layout.fc_tasks_recyclerview_layout) {
    internal lateinit var activity: MainActivity
    private lateinit var binding: FcTasksRecyclerviewLayoutBinding
    /**
     * Fixed category string passed to the loader to choose which tasks are listed.
     */
    private var taskCategory = "miscellaneous"
    private var pendingTaskList: ArrayList<FCTaskRecord> = ArrayList()
    private var completedTaskList: ArrayList<FCTaskRecord> = ArrayList()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcTasksRecyclerviewLayoutBinding.bind(view)
        // The host must be a MainActivity, or this cast throws.
        activity = getActivity() as MainActivity

        // Records parent and current fragments as class-name strings in shared FCMainData, so they
        // must match real fragment classes.
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        FCMainData.currentMainMenu = "Task Manager"
        FCMainData.currentFragmentClass = this::class.java.canonicalName!!

        activity.adView?.visibility = View.GONE
        activity.toolbar.title = "Task Manager"

        binding.newTaskButton.setOnClickListener {
            // Reset before loading by name, so the add/edit fragment sees create mode rather than
            // a flag left from an earlier edit.
            FCTasksData.isEditMode = false
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCAddEditTaskFragment")
        }

        // Collapse the button while scrolling down, expand it while scrolling up.
        binding.nestedScrollview.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                // Equal scroll positions match neither branch, so the button keeps its current
                // state.
                binding.newTaskButton.shrink()

            } else if (scrollY < oldScrollY) {
                binding.newTaskButton.extend()

            }
        }


        // The loader receives both views and both lists and fills them from an IO-dispatcher
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val coroutine = FCLoadTaskListCoroutine(activity, binding.pendingTasksList, binding.completedTasksList, taskCategory, pendingTaskList, completedTaskList, binding.completedTasksHeader.textView)
            coroutine.loadTaskLists()
        }
    }
}
