/*
 * Shows a list of rows from the pcapp_contents table, filtered by type when
 * AppStaticGlobals.currentType is "type" and by the current subject otherwise. onCreateView
 * records this fragment in the shared globals, sets the toolbar title and starts TitlesLoad.
 * TitlesLoad queries the database in the background, then on the main thread copies each column
 * into parallel lists and attaches the adapter and click listener. The adapter and the listener
 * read those lists by row position. A click stores the chosen title, filter and deep link in the
 * globals, then opens either the pro-feature web view or the fragment named by the row's class
 * column.
 */
package in.co.obtato.feelcom.mainframe;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

import java.util.ArrayList;

public class FeelComSimpleTitlesFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; onPostExecute later looks up the list view inside it.
     */
    View fragmentView;
    /**
     * These lists are parallel: the entry at index i of each list comes from cursor row i. The
     * adapter and click listener rely on all of them having the same length and order.
     */
    ArrayList<String> classesList = new ArrayList<>();
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> filtersList = new ArrayList<>();
    ArrayList<String> deepLinksList = new ArrayList<>();
    ArrayList<String> iconsList = new ArrayList<>();
    /**
     * Assigned only when the query returns at least one row; it stays null otherwise.
     */
    android.widget.ListAdapter listAdapter;
    ListView listView;
    ImageButton localSearchButton;
    ArrayList<String> typesList = new ArrayList<>();
    ArrayList<String> proStatusList = new ArrayList<>();
    MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_simple_titles_layout, container, false);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        // The parent class is set to one fixed name, whichever screen led here; a pro-row click
        // later replaces it with this fragment.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        activity.toolbar.setTitle(AppStaticGlobals.currentSubject);

        // The task finishes after this view is returned, so the list starts empty and is filled
        // when onPostExecute runs.
        TitlesLoad titlesLoad = new TitlesLoad();
        titlesLoad.execute();

        return fragmentView;
    }

    /**
     * Loads Titles from database asynchronously
     */
    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {

        /**
         * Set on the background thread and then used by the query below in the same call.
         */
        private SQLiteDatabase database;
        @Override
        protected Cursor doInBackground(Void... params) {

            // Connecting to database
            DatabaseHandler myDbHelper = new DatabaseHandler(activity,"feelcom_common.sqlite");

            try {

                database = myDbHelper.openDataBase();

            } catch (SQLException sqle) {

                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            Cursor cursor;

            // A currentType of "type" matches the type column against currentMenu. Any other value
            // matches the subject column against currentSubject.
            if (AppStaticGlobals.currentType.equals("type")){


                cursor = database.query(false,
                        "pcapp_contents",
                        new String[]{"_id","type","title","small_icon","javaclass","filter","detail","deep_link","pro"},
                        "type=?",
                        new String[]{AppStaticGlobals.currentMenu},
                        null, null,
                        null, null, null);

            } else {

                // Query database for titles of the current subject
                cursor = database.query(false,
                        "pcapp_contents",
                        new String[]{"_id","type","title","small_icon","javaclass","filter","detail","deep_link","pro"},
                        "subject=?",
                        new String[]{AppStaticGlobals.currentSubject},
                        null, null,
                        null, null, null);
            }

            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            // With zero rows nothing below runs, so the list gets no adapter and no click
            // listener.
            int cursorSize = cursor.getCount();

            if (cursorSize > 0) {

                // The getString indices follow the projection order: 0 is _id (not read), 1 is
                // type, 2 title, 3 small_icon, 4 javaclass, 5 filter, 6 detail, 7 deep_link, 8
                // pro. Changing the projection means changing these indices.
                cursor.moveToFirst();

                for (int i = 0; i < cursorSize; i++ ) {

                    typesList.add(cursor.getString(1));
                    titlesList.add(cursor.getString(2));
                    iconsList.add(cursor.getString(3));
                    classesList.add(cursor.getString(4));
                    filtersList.add(cursor.getString(5));
                    detailsList.add(cursor.getString(6));
                    deepLinksList.add(cursor.getString(7));
                    proStatusList.add(cursor.getString(8));
                    cursor.moveToNext();
                }

                listAdapter = new ListAdapter(activity,titlesList);
                listView = (ListView) fragmentView.findViewById(R.id.title_list_view);
                listView.setAdapter(listAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // getView compares each row with this saved index to pick the highlight
                        // colour.
                        AppStaticGlobals.simpleTitlesIndex = position;
                        AppStaticGlobals.simpleTitlesFirstVisibleIndex = listView.getFirstVisiblePosition();

                        AppStaticGlobals.currentTitle = titlesList.get(position);
                        AppStaticGlobals.currentFilter = filtersList.get(position);
                        AppStaticGlobals.currentDeepLink = deepLinksList.get(position);

                        String javaClass = classesList.get(position);

                        // The pro page is shown only in the free build and only when the row's pro
                        // column is exactly "yes"; every other value opens the row's own fragment.
                        if (!FreePaid.proVersion && proStatusList.get(position).equals("yes")){

                            AppStaticGlobals.internetWebPage = "https://www.app-site.example/" +
                                    AppStaticGlobals.currentDeepLink + "/";
                            // The parent is switched to this fragment before the web view loads,
                            // replacing the fixed parent set in onCreateView.
                            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
                            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                            fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComProFeatureWebview");

                        } else {

                            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                            // The stored class name is relative: "in.co.obtato." is prefixed to
                            // form the full fragment class name.
                            fragmentFunctions.loadFragmentByName("in.co.obtato." + javaClass);
                        }
                    }
                });
            }
        }

        /**
         * UI setup
         */
        final class ListAdapter extends ArrayAdapter<String> {

            /**
             * Each array holds five packed colour ints, one for each step of the row cycle below.
             */
            private int[] left_bar_colors = {-9079,-30283,-10056219,-10825499,-3148927};

            private int[] icon_bg_colors = {-6596170,-932849,-14388829,-12006992,-2927616};
            ListAdapter(Context context, ArrayList<String> menuListFuse){
                super(context, R.layout.feelcom_simple_title_row, menuListFuse);
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                // Reuses a recycled row's cached child views when one is given, so findViewById
                // runs only once per inflated row.
                viewHolder holder = null;

                if (convertView == null) {

                    holder = new viewHolder();
                    convertView = activity.getLayoutInflater().inflate(R.layout.feelcom_simple_title_row,null,true);
                    holder.listRowParentView = (LinearLayout)convertView.findViewById(R.id.listRowParentView);
                    holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
                    holder.detailView = (TextView) convertView.findViewById(R.id.detailView);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.type_icon);
                    holder.leftBar = (ImageView) convertView.findViewById(R.id.left_bar);

                    convertView.setTag(holder);
                } else {

                    holder = (viewHolder) convertView.getTag();
                }

                // Both branches set a colour because a recycled row may still carry the highlight
                // from its previous position.
                if (position == AppStaticGlobals.simpleTitlesIndex){

                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                } else {

                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                // Only a currentType of "subject" adds the type prefix. For example, type "Quiz"
                // and title "Basics" display as "Quiz : Basics".
                if (AppStaticGlobals.currentType.equals("subject")){
                    String titleText = typesList.get(position) + " : " + titlesList.get(position);
                    holder.titleView.setText(titleText);

                } else {

                    holder.titleView.setText(titlesList.get(position));
                }

                holder.detailView.setText(detailsList.get(position));

                FeelComImageFunctions imageFunctions = new FeelComImageFunctions(activity);

                // The icon name picks a PNG from assets. For example, "book" loads
                // "images/whiteicons/book.png".
                imageFunctions.loadAssetImage(holder.iconView,
                        "images/whiteicons/"+iconsList.get(position)+".png");


                // Cycle through the five colour pairs row by row
                int color_data_index = position % 5;

                holder.leftBar.setBackgroundColor(left_bar_colors[color_data_index]);
                holder.iconView.setBackgroundColor(icon_bg_colors[color_data_index]);

                return convertView;
            }

            /**
             * Holds the child views of one inflated row and is stored as that row's tag.
             */
            private class viewHolder {

                private TextView titleView;
                private TextView detailView;
                private LinearLayout listRowParentView;
                private ImageView iconView;
                private ImageView leftBar;
            }
        }
    }
}
