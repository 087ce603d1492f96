package in.co.obtato.feelcom.tools.tasks;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

import java.util.ArrayList;

/**
 * Fragment class for the Task Manager
 */
public class FeelComTasksFragment extends Fragment {

    View fragmentView;
    public MainActivity activity;

    TextView tasksHeader;
    ImageButton addTaskButton;
    ListView taskListView;
    ImageView zeroTasksView;

    /**
     * These are hand-off fields: the add dialog sets newTask before AddTask runs, and a row's
     * delete click sets taskToDelete before DeleteTask runs. The background work reads these
     * fields instead of taking parameters.
     */
    String newTask, taskToDelete;
    /**
     * Row count from the last ListLoad.
     */
    int totalTasks = 0;

    /**
     * Task texts in query order. Every ListLoad clears and refills this list and hands it to the
     * adapter, which removes from the same list on delete.
     */
    ArrayList<String> taskList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.feelcom_tasks_layout, container, false);

        // First, of course, get the object through which we can access activity-level resources
        activity = (MainActivity) getActivity();

        // Set the last created fragment name to the one who might open this up
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        // The deep-link share message reads currentMenu, so setting it here makes that message
        // name this page.
        AppStaticGlobals.currentMenu = "Task Manager";
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();

        // Get the headers and title according to the current tool
        tasksHeader = (TextView) fragmentView.findViewById(R.id.tasks_header);

        activity.toolbar.setTitle("Task Manager");
        // The header inside the layout is hidden, and the toolbar title carries the page name
        // instead.
        tasksHeader.setVisibility(View.GONE);

        zeroTasksView = (ImageView) fragmentView.findViewById(R.id.zero_tasks_view);
        taskListView = (ListView) fragmentView.findViewById(R.id.list_todo);

        // Add Task Button
        addTaskButton = (ImageButton) fragmentView.findViewById(R.id.add_task_Button);
        addTaskButton.setOnClickListener(new Add_Task_Button_Clicker());

        // Load the listview
        new ListLoad().execute();

        return fragmentView;

    }

    /*
        This class is for adding tasks to the tasks database
     */
    private class AddTask extends AsyncTask<Void, Void, Boolean> {

        private SQLiteDatabase database;

        @Override
        protected Boolean doInBackground(Void... params) {

            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_tasks.sqlite");

            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            // The task text is bound through the placeholder, so quotes in it need no escaping.
            // Every new task gets the fixed category miscellaneous.
            String addSQL = "INSERT INTO todo (category,task) VALUES('miscellaneous',?)";
            database.execSQL(addSQL, new Object[]{newTask});
            return true;
        }

        /**
         * Runs on the UI thread after the insert: it reloads the list and hides the empty-state
         * image, since at least one task now exists.
         */
        protected void onPostExecute(Boolean result) {

            // Load the list again in case the user wants to add anothertaks
            new ListLoad().execute();

            Toast.makeText(activity, "Task Added", Toast.LENGTH_SHORT).show();

            // Handle the zero view when tasks present
            zeroTasksView.setVisibility(View.GONE);

        }

    }

    /*
        This class is for loading tasks list
     */
    private class ListLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_tasks.sqlite");

            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            String query = "SELECT _id, task FROM todo";
            // The cursor goes to onPostExecute, which reads it on the UI thread. Column 0 is _id
            // and column 1 is task.
            return database.rawQuery(query, null);
        }

        protected void onPostExecute(Cursor cursor) {

            // For example, two stored tasks give a count of 2; the loop copies both texts into
            // taskList, and a new adapter replaces the old one.
            totalTasks = cursor.getCount();

            // Clear the task list
            taskList.clear();

            if (totalTasks > 0) {

                // Starting before the first row, moveToNext visits each row once.
                while (cursor.moveToNext()) {
                    taskList.add(cursor.getString(1));
                }

                TaskListAdapter taskListAdapter = new TaskListAdapter(activity, taskList);
                taskListView.setAdapter(taskListAdapter);

            } else {

                // When there are no rows, only the empty-state image is shown.
                zeroTasksView.setVisibility(View.VISIBLE);

            }

        }

    }

    /*
        Click Listener for Add Task button
     */
    private class Add_Task_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            final EditText taskEditText = new EditText(activity);

            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
                    .setTitle("Add New Task")
                    .setMessage("What do you want to do?")
                    .setView(taskEditText)
                    .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // String.valueOf turns the Editable into plain text. Whitespace is
                            // kept, so only a completely empty entry is refused.
                            newTask = String.valueOf(taskEditText.getText());

                            if (!newTask.isEmpty()) {
                                new AddTask().execute();
                            } else {
                                Toast.makeText(activity, "Empty Task..Not Added.", Toast.LENGTH_LONG).show();
                            }

                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .create();
            // Cancel has a null listener, so it only dismisses the dialog and stores nothing.
            dialog.show();
        }
    }

    /*
        TaskListAdapter class
     */
    private class TaskListAdapter extends BaseAdapter implements ListAdapter {

        /**
         * After construction this refers to the fragment's taskList itself, so removals here
         * change that list too.
         */
        private ArrayList<String> task_list = new ArrayList<>();
        private Context context;
        /**
         * Packed color ints chosen by row position: five colors for the left strip and two
         * alternating row backgrounds.
         */
        private int left_image_colors[] = new int[]{-9079, -30283, -10056219, -10825499, -3148927};
        private int row_background_color[] = new int[]{-1, -1118482};

        TaskListAdapter(Context context, ArrayList<String> list) {
            task_list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return task_list.size();
        }

        @Override
        public Object getItem(int position) {
            return task_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are told apart only by position.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            viewHolder holder;

            // Recycled rows reuse the viewHolder stored in the view's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {

                holder = new viewHolder();

                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.feelcom_tasks_row, null);

                holder.rowContainer = (LinearLayout) convertView.findViewById(R.id.row_container);
                holder.titleview = (TextView) convertView.findViewById(R.id.task_title);
                holder.leftimage = (ImageView) convertView.findViewById(R.id.left_image);
                holder.deleteTaskButton = (CheckBox) convertView.findViewById(R.id.task_delete);

                convertView.setTag(holder);

            } else {

                holder = (viewHolder) convertView.getTag();

            }

            // Sets the text for the row
            holder.titleview.setText(task_list.get(position));

            // For example, position 7 gives 7 % 5 = 2 and 7 % 2 = 1, which selects the third strip
            // color and the second background.
            int pos_mod5 = position % 5;
            int pos_mod2 = position % 2;

            // Coloring of the background of the left imageview in each row
            holder.leftimage.setBackgroundColor(left_image_colors[pos_mod5]);

            // Coloring of the background of the row container
            holder.rowContainer.setBackgroundColor(row_background_color[pos_mod2]);

            // Click listener for deleting the task
            holder.deleteTaskButton.setOnClickListener(
                    new View.OnClickListener() {

                        // A new listener is set on every bind and replaces the one from the row's
                        // previous position, so a recycled checkbox deletes the task it now shows.
                        @Override
                        public void onClick(View v) {

                            // The task to be deleted
                            taskToDelete = task_list.get(position);

                            // Start the task for deleting the row
                            new DeleteTask().execute();

                            // Also remove the element from the data list
                            task_list.remove(position);

                            // Check if the data list is empty, then show the zero view
                            if (task_list.size() == 0) {
                                // The list drops the row at once while DeleteTask runs in the
                                // background. The adapter is only notified in DeleteTask's
                                // onPostExecute, and the empty image appears once the last task is
                                // gone.
                                zeroTasksView.setVisibility(View.VISIBLE);
                            }

                        }

                    }

            );

            // Return needed view
            return convertView;

        }

        /**
         * Caches the four views of one row so getView can skip repeated lookups.
         */
        private class viewHolder {

            private TextView titleview;
            private ImageView leftimage;
            private LinearLayout rowContainer;
            private CheckBox deleteTaskButton;

        }

        /*
            This class is for deleting tasks from the tasks database
         */
        private class DeleteTask extends AsyncTask<Void, Void, Boolean> {

            private SQLiteDatabase database;

            @Override
            protected Boolean doInBackground(Void... params) {

                DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_tasks.sqlite");

                try {
                    database = databaseHandler.openDataBase();
                } catch (SQLException sqle) {
                    Log.e(this.getClass().toString(), "Error while connecting to database");
                }

                // Rows are matched by task text, not by _id, so every row with exactly that text
                // is removed. The result is true when at least one row was deleted.
                return database.delete("todo", "task=?", new String[]{taskToDelete}) > 0;
            }

            protected void onPostExecute(Boolean result) {

                // Refreshes the list view from the already shortened list once the delete
                // finishes.
                notifyDataSetChanged();
                Toast.makeText(activity, "Task Deleted", Toast.LENGTH_SHORT).show();

            }

        }

    }

}
