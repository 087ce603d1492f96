/*
 * Builds the navigation drawer. setupDrawer wires the header photo to sign-in and starts a
 * background query for menu rows in the bundled SQLite database. When rows arrive, five parallel
 * lists are filled in the same order, an adapter renders them with a separate layout for separator
 * rows, and the drawer toggle is tied to the toolbar. A click copies that row's type, title, deep
 * link and class into static globals and hands off to DrawerAndFrontMenu. updateDrawerUI refreshes
 * the header from the signed-in Firebase user.
 */
package in.co.obtato.feelcom.mainframe;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.DrawerAndFrontMenu;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.support.string.FeelComStringFunctions;

import java.util.ArrayList;

public class FeelComDrawer {

    private MainActivity activity;
    private ListViewAdapter drawerListAdapter;
    /**
     * Assigned only when the menu query returns rows, so it stays null before that and when there
     * are no rows; DrawerLoginButtonClicker checks for this.
     */
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private CircleImageView drawerUserPhoto;
    private TextView drawerUserNameView;
    /**
     * The five lists are parallel: index i in each one describes the same drawer row, so they must
     * always be appended together and in the same order.
     */
    private ArrayList<String> drawerItemTitles = new ArrayList<>();
    private ArrayList<String> drawerItemIcons = new ArrayList<>();
    private ArrayList<String> drawerItemTypes = new ArrayList<>();
    private ArrayList<String> drawerItemClasses = new ArrayList<>();
    private ArrayList<String> deepLinks = new ArrayList<>();

    public FeelComDrawer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The header views are looked up on the activity, so its layout must already be set; the
     * drawer list is filled later by MenuLoad.
     */
    public void setupDrawer() {
        drawerUserPhoto = activity.findViewById(R.id.drawer_profile_image);
        drawerUserPhoto.setOnClickListener(new DrawerLoginButtonClicker(activity));
        drawerUserNameView = activity.findViewById(R.id.drawer_username_view);

        // The query runs off the main thread, so drawerLayout, the adapter and the toggle stay
        // unset until onPostExecute.
        new MenuLoad().execute();
    }

    // -----------------------------------------------------------------------------------
    // private method to handle drawer item click
    // -----------------------------------------------------------------------------------
    private void onDrawerItemClicked(int position) {
        // Close the drawer and open the selected menu item
        drawerLayout.closeDrawers();
        // position indexes the parallel lists directly, which works because the adapter is built
        // on drawerItemTitles in the same order. The title is stored as both the menu and the
        // subject.
        AppStaticGlobals.currentType = drawerItemTypes.get(position);
        AppStaticGlobals.currentMenu = drawerItemTitles.get(position);
        AppStaticGlobals.currentSubject = drawerItemTitles.get(position);
        AppStaticGlobals.currentDeepLink = deepLinks.get(position);
        AppStaticGlobals.gridAndDrawerItemClass = drawerItemClasses.get(position);
        new DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem();
    }

    // -----------------------------------------------------------------------------------
    // method to update user info (photo, display name) in drawer header
    // -----------------------------------------------------------------------------------
    public void updateDrawerUI() {
        // Check for a signed in Firebase user
        // if user is signed in, fetch the information
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // Asks for the options menu to be rebuilt so its items can match the current sign-in
        // state.
        activity.invalidateOptionsMenu();

        if (user != null) {
            // A signed-in user with no display name or no photo URL leaves that view unchanged.
            if (user.getDisplayName() != null) {
                drawerUserNameView.setVisibility(View.VISIBLE);
                drawerUserNameView.setText(user.getDisplayName());
            }
            if (user.getPhotoUrl() != null) {
                // Picasso loads the photo asynchronously and shows default_profile if the load
                // fails.
                Picasso.get()
                        .load(user.getPhotoUrl())
                        .error(R.drawable.default_profile)
                        .into(drawerUserPhoto);
            }
        } else { // user is not signed in
            // When signed out, the default picture is restored and the name view is hidden
            // entirely.
            drawerUserPhoto.setImageResource(R.drawable.default_profile);
            drawerUserNameView.setVisibility(View.GONE);
        }
    }

    // this class opens login page from drawer button
    private class DrawerLoginButtonClicker implements View.OnClickListener {

        private MainActivity activity;

        public DrawerLoginButtonClicker(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // close drawer if it is set up yet, attemptLogin
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }
            activity.googleSignIn.login();
        }

    }

    // handle drawer items listing (populating list view with array adapter and custom layout)
    private class ListViewAdapter extends ArrayAdapter<String> {

        /**
         * View type values must start at 0 and stay below getViewTypeCount, which returns 2.
         */
        private static final int TYPE_MENU = 0;
        private static final int TYPE_SEPARATOR = 1;

        /**
         * The titles list sets the row count; icons and titles are read from the outer lists at
         * the same position.
         */
        ListViewAdapter(Activity context, ArrayList<String> titleList) {

            super(context, R.layout.feelcom_row_drawer_item, titleList);

        }

        // Actions to take for each drawer item

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            View row;
            viewHolder drawerViewHolder;

            // ListView reuses rows only within the same view type, so a recycled convertView
            // already has the right layout and a holder in its tag.
            if (convertView == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                drawerViewHolder = new viewHolder();
                if (getItemViewType(position) == TYPE_SEPARATOR) {
                    row = inflater.inflate(R.layout.feelcom_row_drawer_separator, parent, false);
                } else {
                    row = inflater.inflate(R.layout.feelcom_row_drawer_item, parent, false);
                }
                // Both layouts must contain drawer_item_title and drawer_item_icon, because the
                // holder uses these ids for either type.
                drawerViewHolder.titleView = row.findViewById(R.id.drawer_item_title);
                drawerViewHolder.thumbView = row.findViewById(R.id.drawer_item_icon);

                row.setTag(drawerViewHolder);
            } else {
                row = convertView;
                drawerViewHolder = (viewHolder) row.getTag();
            }

            // The icon column holds a drawable resource name that is resolved to an id at runtime;
            // a name with no matching drawable resolves to 0.
            drawerViewHolder.thumbView.setImageResource(activity.getResources().getIdentifier(drawerItemIcons.get(position), "drawable", activity.getPackageName()));
            drawerViewHolder.titleView.setText(drawerItemTitles.get(position));

            return row;
        }

        @Override
        public int getItemViewType(int position) {
            // Only a row titled exactly "Few More Things" uses the separator layout; every other
            // row uses the item layout.
            return drawerItemTitles.get(position).equals("Few More Things") ? TYPE_SEPARATOR : TYPE_MENU;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

    }

    /**
     * Caches a row's two child views so that reused rows skip findViewById.
     */
    private static class viewHolder {
        private ImageView thumbView;
        private TextView titleView;
    }

    private class MenuLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... strings) {
            // Opens the bundled database by its file name on the background thread.
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_common.sqlite");

            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sqlException) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            String sqlQuery;

            // Paid builds list rows tagged 'paid' and free builds list rows tagged 'free'; rows
            // tagged 'all' or 'drawer' appear in both.
            if (FreePaid.proVersion) {
                sqlQuery = "SELECT title,drawer_icon,type,javaclass,deep_link FROM pcapp_main_menu WHERE location IN ('all','drawer','paid')";
            } else {
                sqlQuery = "SELECT title,drawer_icon,type,javaclass,deep_link FROM pcapp_main_menu WHERE location IN ('all','drawer','free')";
            }

            // The columns are selected in a fixed order, which onPostExecute reads by index 0 to
            // 4.
            return database.rawQuery(sqlQuery, null);

        }

        @Override
        protected void onPostExecute(Cursor resultCursor) {

            // With zero rows nothing is configured: the lists stay empty and drawerLayout stays
            // null.
            int rows = resultCursor.getCount();
            if (rows > 0) {
                // Walks the cursor one row at a time and appends one entry to each parallel list
                // per row; newlines are removed from titles first.
                resultCursor.moveToFirst();
                for (int i = 0; i < rows; i++) {
                    drawerItemTitles.add(FeelComStringFunctions.removeNewLine(resultCursor.getString(0)));
                    drawerItemIcons.add(resultCursor.getString(1));
                    drawerItemTypes.add(resultCursor.getString(2));
                    drawerItemClasses.add(resultCursor.getString(3));
                    deepLinks.add(resultCursor.getString(4));
                    resultCursor.moveToNext();
                }

                // Configure List View and Drawer
                ListView drawerListView = activity.findViewById(R.id.drawerlistView);
                drawerLayout = activity.findViewById(R.id.drawer_layout);

                drawerListAdapter = new ListViewAdapter(activity, drawerItemTitles);
                drawerListView.setAdapter(drawerListAdapter);
                drawerListView.setOnItemClickListener(
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Delegates to onDrawerItemClicked, which uses the same position
                                // as an index into the parallel lists.
                                onDrawerItemClicked(position);
                            }
                        });

                // ActionBarDrawerToggle ties together the proper interactions between the sliding drawer and the action bar app icon
                drawerToggle = new ActionBarDrawerToggle(
                        activity,
                        drawerLayout,
                        activity.toolbar,
                        R.string.app_name,
                        R.string.app_name);
                // Registering the toggle as a listener keeps its icon in step with drawer slides,
                // and syncState sets that icon to the drawer's current open state.
                drawerLayout.addDrawerListener(drawerToggle);
                drawerToggle.syncState();
            }
        }
    }

}
