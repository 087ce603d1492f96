/*
 * Click listener that opens the task manager: each click wraps the held activity in a new
 * FeelComTasksFunctions and calls showTasks.
 */
package in.co.obtato.feelcom.tools.tasks;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

/**
 * Click listener for Task button
 */
public class TasksButtonClicker implements View.OnClickListener {

    private MainActivity activity;

    public TasksButtonClicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        new FeelComTasksFunctions(activity).showTasks();
    }

}
