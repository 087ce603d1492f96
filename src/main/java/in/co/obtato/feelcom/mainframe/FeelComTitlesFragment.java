/*
 * Shows a list of rows from the pcapp_contents table whose type or subject column matches
 * AppStaticGlobals.currentMenu. The column used depends on whether currentType is "type".
 * onCreateView records this fragment in the shared globals, titles the toolbar with currentMenu
 * and starts TitlesLoad. TitlesLoad queries the database in the background, then copies the
 * columns into parallel lists, attaches the adapter and restores the saved scroll position. A
 * click saves the position, scroll offset and chosen row's values in the globals and sets
 * entryPoint. It then opens either the pro-feature web view or the fragment named by the row's
 * class column.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

import java.util.ArrayList;

public class FeelComTitlesFragment extends Fragment {

    View fragmentView;
    /**
     * The lists are parallel: index i of each list holds a column of cursor row i. getView and the
     * click listener read them by the same position.
     */
    ArrayList<String> classesList = new ArrayList<>();
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> filtersList = new ArrayList<>();
    ArrayList<String> deepLinksList = new ArrayList<>();
    ArrayList<String> iconFolders = new ArrayList<>();
    ArrayList<String> proStatusList = new ArrayList<>();

    /**
     * Assigned only when the query returns rows; it stays null for an empty result.
     */
    android.widget.ListAdapter listAdapter;
    ListView listView;
    MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_titles_layout, container, false);
        // The cast requires the host to be a MainActivity, otherwise it throws ClassCastException.
        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        // The parent is fixed to one class name here; a pro-row click later replaces it with this
        // fragment.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        activity.toolbar.setTitle(AppStaticGlobals.currentMenu);

        TitlesLoad titlesLoad = new TitlesLoad();
        // The list is filled later, in onPostExecute on the main thread, after this view has been
        // returned.
        titlesLoad.execute();

        return fragmentView;
    }

    /**
     * Loads Titles from database asynchronously
     */
    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {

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

            // Both branches pass currentMenu as the argument; only the column compared against it
            // differs, type here and subject below.
            if (AppStaticGlobals.currentType.equals("type")){


                cursor = database.query(false,
                        "pcapp_contents",
                        new String[]{"_id","title","icon_folder","javaclass","filter","detail","deep_link","pro",},
                        "type=?",
                        new String[]{AppStaticGlobals.currentMenu},
                        null, null,
                        null, null, null);

            } else {

                // Query database for titles of the current subject
                cursor = database.query(false,
                        "pcapp_contents",
                        new String[]{"_id","title","icon_folder","javaclass","filter","detail","deep_link","pro",},
                        "subject=?",
                        new String[]{AppStaticGlobals.currentMenu},
                        null, null,
                        null, null, null);
            }

            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            // An empty result skips everything below, leaving the list with no adapter or click
            // listener.
            int cursorSize = cursor.getCount();

            if (cursorSize > 0) {

                cursor.moveToFirst();

                // This projection has no type column, so the indices are 1 title, 2 icon_folder, 3
                // javaclass, 4 filter, 5 detail, 6 deep_link, 7 pro. They must match the
                // projection order.
                for (int i = 0; i < cursorSize; i++ ) {

                    titlesList.add(cursor.getString(1));
                    iconFolders.add(cursor.getString(2));
                    classesList.add(cursor.getString(3));
                    filtersList.add(cursor.getString(4));
                    detailsList.add(cursor.getString(5));
                    deepLinksList.add(cursor.getString(6));
                    proStatusList.add(cursor.getString(7));

                    cursor.moveToNext();
                }

                listAdapter = new ListAdapter(activity,titlesList);
                listView = (ListView) fragmentView.findViewById(R.id.title_list_view);
                listView.setAdapter(listAdapter);

                // Scrolls back to the first visible row saved by the last click, so returning to
                // this list keeps its place.
                listView.setSelection(AppStaticGlobals.mainTitlesFirstVisibleIndex);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The saved position drives the row highlight in getView. The saved first
                        // visible row drives the setSelection call above when the list is rebuilt.
                        AppStaticGlobals.mainTitlesIndex = position;
                        AppStaticGlobals.mainTitlesFirstVisibleIndex = listView.getFirstVisiblePosition();

                        AppStaticGlobals.currentTitle = titlesList.get(position);
                        AppStaticGlobals.currentFilter = filtersList.get(position);
                        AppStaticGlobals.currentDeepLink = deepLinksList.get(position);

                        String javaClass = classesList.get(position);

                        // Records in the shared globals that the next screen was opened from this
                        // list.
                        AppStaticGlobals.entryPoint = "titleslist";

                        // Redirects to the pro page only in the free build and only when the pro
                        // column equals "yes".
                        if (!FreePaid.proVersion && proStatusList.get(position).equals("yes")){

                            AppStaticGlobals.internetWebPage = "https://www.app-site.example/" +
                                    AppStaticGlobals.currentDeepLink +"/";
                            // The parent becomes this fragment before the web view loads.
                            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
                            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                            fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComProFeatureWebview");


                        } else {

                            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                            // The class column holds a name relative to "in.co.obtato.".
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

            ListAdapter(Context context, ArrayList<String> menuListFuse){
                super(context, R.layout.feelcom_title_list_row, menuListFuse);
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                // A recycled row brings its cached holder through its tag, so the view lookups
                // below run only for newly inflated rows.
                viewHolder holder = null;

                if (convertView == null) {

                    holder = new viewHolder();
                    convertView = activity.getLayoutInflater().inflate(R.layout.feelcom_title_list_row,null,true);

                    // No cast is needed: the generic findViewById infers RelativeLayout from the
                    // holder field.
                    holder.listRowParentView = convertView.findViewById(R.id.listRowParentView);
                    holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
                    holder.detailView = (TextView) convertView.findViewById(R.id.detailView);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.iconView);

                    convertView.setTag(holder);
                } else {

                    holder = (viewHolder) convertView.getTag();
                }

                // Both branches set a colour so a recycled row never keeps a stale highlight.
                if (position == AppStaticGlobals.mainTitlesIndex){

                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                } else {

                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                // The "(Pro)" suffix is added whichever build is running. For example, "Intro"
                // with pro "yes" shows "Intro (Pro)".
                if (proStatusList.get(position).equals("yes")){

                    holder.titleView.setText(titlesList.get(position) + " (Pro)");
                } else {

                    holder.titleView.setText(titlesList.get(position));
                }

                holder.detailView.setText(detailsList.get(position));

                FeelComImageFunctions imageFunctions = new FeelComImageFunctions(activity);
                // The thumbnail path is built from the icon folder and deep link. For example,
                // folder "maths" and deep link "algebra" load "images/maths/algebra-thumb.jpg".
                imageFunctions.loadAssetImage(holder.iconView,
                        "images/" + iconFolders.get(position)+"/"+deepLinksList.get(position)+"-thumb.jpg");

                return convertView;
            }

            /**
             * Caches one row's child views; stored as the row view's tag.
             */
            private class viewHolder {

                private TextView titleView;
                private TextView detailView;
                private RelativeLayout listRowParentView;
                private ImageView iconView;
            }
        }
    }
}
