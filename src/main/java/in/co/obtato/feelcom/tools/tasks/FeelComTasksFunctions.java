/*
 * Opens the task manager by having FeelComFragmentFunctions load FeelComTasksFragment, by its
 * fully qualified class name, on the held activity.
 */
package in.co.obtato.feelcom.tools.tasks;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class FeelComTasksFunctions {

    private MainActivity activity;

    public FeelComTasksFunctions(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void showTasks() {
        new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.tools.tasks.FeelComTasksFragment");
    }

}
