/*
 * Top-level home fragment. On creation it resets the navigation and storyboard globals, wires the
 * header buttons to their click handlers, shows the update link when the flag is set, and starts a
 * Remote Config fetch for a scrolling message. A background task then reads the front-page menu
 * rows from the bundled SQLite database into five parallel lists, and a grid adapter renders them
 * as icon-and-title boxes. Tapping a box copies that row's type, title, deep link and class into
 * static globals and hands off to DrawerAndFrontMenu, the same hand-off the drawer uses.
 */
package in.co.obtato.feelcom.mainframe;

import android.app.Activity;
import android.app.Fragment;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.DrawerAndFrontMenu;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.social.facebook.FacebookPageButtonClicker;
import in.co.obtato.feelcom.support.notifications.MessageButtonClicker;
import in.co.obtato.feelcom.support.string.FeelComStringFunctions;
import in.co.obtato.feelcom.support.update.UpdateAppButtonClicker;
import in.co.obtato.feelcom.tools.calculator.CalculatorButtonClicker;
import in.co.obtato.feelcom.tools.chat.ChatButtonClicker;
import in.co.obtato.feelcom.tools.googlelogin.LoginButtonClicker;
import in.co.obtato.feelcom.tools.share.ShareAppButtonClicker;

import java.util.ArrayList;

public class FeelComICICIFragment extends Fragment {

    View fragmentView;
    MainActivity activity;
    GridView frontPageView;
    AdapterFrontPageView frontPageAdapter;
    /**
     * Parallel lists: index i in each one describes the same grid box, so they are appended
     * together in query order.
     */
    private ArrayList<String> frontPageItemTitles = new ArrayList<>();
    private ArrayList<String> frontPageItemIcons = new ArrayList<>();
    private ArrayList<String> frontPageItemTypes = new ArrayList<>();
    private ArrayList<String> frontPageItemClasses = new ArrayList<>();
    private ArrayList<String> deepLinks = new ArrayList<>();

    // define ui components
    ImageView frontProfileImageView;
    ImageView showCalculatorButton;
    ImageView showChatButton;
    ImageView showFacebookButton;
    ImageView shareThisAppButton;
    TextView updateView;
    TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_main_icici_fragment, container, false);
        // The host is cast to MainActivity, so this fragment works only inside that activity; any
        // other host throws ClassCastException.
        activity = (MainActivity) getActivity();

        // reset backpress count, set current fragment as top level and set toolbar title
        AppStaticGlobals.backpressCount = 0;
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "none";
        activity.toolbar.setTitle("Piping Calculators");

        // reset indexes of storyboard
        AppStaticGlobals.entryPoint = "storyboard";
        AppStaticGlobals.mainTitlesFirstVisibleIndex = 0;
        AppStaticGlobals.mainTitlesIndex = 0;
        AppStaticGlobals.simpleTitlesFirstVisibleIndex = 0;
        AppStaticGlobals.simpleTitlesIndex = 0;

        frontProfileImageView = fragmentView.findViewById(R.id.front_profile_image);
        // updateFrontUI uses frontProfileImageView, so it can only run after that lookup.
        updateFrontUI();
        frontProfileImageView.setOnClickListener(new LoginButtonClicker(activity));
        showCalculatorButton = fragmentView.findViewById(R.id.showCalculatorButton);
        showCalculatorButton.setOnClickListener(new CalculatorButtonClicker(activity));
        showChatButton = fragmentView.findViewById(R.id.showChatButton);
        showChatButton.setOnClickListener(new ChatButtonClicker(activity));
        showFacebookButton = fragmentView.findViewById(R.id.showFacebookButton);
        showFacebookButton.setOnClickListener(new FacebookPageButtonClicker(activity));
        shareThisAppButton = fragmentView.findViewById(R.id.shareThisAppButton);
        shareThisAppButton.setOnClickListener(new ShareAppButtonClicker(activity));
        updateView = fragmentView.findViewById(R.id.updateView);
        // The update link keeps its layout visibility unless the flag is set, and only then is it
        // shown and made clickable.
        if (AppStaticGlobals.updateAvailable){
            updateView.setVisibility(View.VISIBLE);
            updateView.setOnClickListener(new UpdateAppButtonClicker(activity));
        }
        messageView = fragmentView.findViewById(R.id.messageView);
        // The fetch finishes later, and the message view is filled in its callback, not here.
        setRemoteMessage();
        messageView.setHorizontallyScrolling(true);
        // Selecting the view is what lets a marquee-ellipsized TextView start scrolling its single
        // line.
        messageView.setSelected(true);
        messageView.setOnClickListener(new MessageButtonClicker(activity,"Piping Calculators",AppStaticGlobals.messageLink));

        // Runs the menu query off the main thread; the grid and its click handler are set up in
        // onPostExecute.
        new FrontMenuLoad().execute();

        return fragmentView;
    }

    /**
     * Sets the header image from the current Firebase user; a signed-in user without a photo URL
     * keeps whatever image is already shown.
     */
    public void updateFrontUI() {

        // Check for a signed in Firebase user
        // if user is signed in, fetch the information
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if (user != null) {
            if (user.getPhotoUrl() != null) {
                // Picasso loads the photo asynchronously and falls back to default_profile on
                // error.
                Picasso.get()
                        .load(user.getPhotoUrl())
                        .error(R.drawable.default_profile)
                        .into(frontProfileImageView);
            }
        } else {
            frontProfileImageView.setImageResource(R.drawable.default_profile);
        }

    }

    // set remote message in Message View
    private void setRemoteMessage() {

        long cacheExpiration = 3600; // 1 hour in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will retrieve values from the service.
        if (activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // Passing the activity scopes the listener to it, so the listener is removed when that
        // activity stops, and the callback runs on the main thread.
        activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (task.isSuccessful()) {
                    // After config data is successfully fetched, it must be activated before newly fetched values are returned.
                    activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.activateFetched();
                }

                // The flags are read whether or not the fetch succeeded, so a failed fetch falls
                // back to the last activated or default values.
                AppStaticGlobals.messagePaidViewable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("pcapp_paid_viewable");
                AppStaticGlobals.messageFreeViewable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("pcapp_free_viewable");
                // Only one of the two blocks can run, because proVersion picks the paid flag or
                // the free flag. The block that runs shows the view and stores the message, the
                // clickable flag and the link in globals; if its flag is false, the view keeps its
                // layout visibility.
                if (FreePaid.proVersion && AppStaticGlobals.messagePaidViewable) {
                    messageView.setVisibility(View.VISIBLE);
                    AppStaticGlobals.remoteMessage = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("pcapp_message");
                    messageView.setText(AppStaticGlobals.remoteMessage);
                    AppStaticGlobals.messageClickable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("pcapp_clickable");
                    AppStaticGlobals.messageLink = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("pcapp_link");
                }

                if (!FreePaid.proVersion && AppStaticGlobals.messageFreeViewable) {
                    messageView.setVisibility(View.VISIBLE);
                    AppStaticGlobals.remoteMessage = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("pcapp_message");
                    messageView.setText(AppStaticGlobals.remoteMessage);
                    AppStaticGlobals.messageClickable = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getBoolean("pcapp_clickable");
                    AppStaticGlobals.messageLink = activity.mFeelComRemoteConfig.mFirebaseRemoteConfig.getString("pcapp_link");
                }

            }
        });

    }

    private class FrontMenuLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... strings) {
            // Opens the same bundled database as the drawer, by file name, on the background
            // thread.
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_common.sqlite");

            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sqlException) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            String sqlQuery;

            // Same filter as the drawer but with 'front' in place of 'drawer', and it reads
            // front_icon instead of drawer_icon.
            if (FreePaid.proVersion) {
               sqlQuery = "SELECT title,front_icon,type,javaclass,deep_link FROM pcapp_main_menu WHERE location IN ('all','front','paid')";
            } else {
                sqlQuery = "SELECT title,front_icon,type,javaclass,deep_link FROM pcapp_main_menu WHERE location IN ('all','front','free')";
            }

            // The column order here is the one onPostExecute reads by index 0 to 4.
            return database.rawQuery(sqlQuery,null);
        }

        @Override
        protected void onPostExecute(Cursor resultCursor) {

            // With zero rows the grid gets no adapter and no click listener.
            int rows = resultCursor.getCount();
            if (rows > 0) {
                resultCursor.moveToFirst();
                for (int i = 0; i < rows; i++) {

                    // Titles here go through unEscapeNewLine, while the drawer applies
                    // removeNewLine to the same column.
                    frontPageItemTitles.add(FeelComStringFunctions.unEscapeNewLine(resultCursor.getString(0)));
                    frontPageItemIcons.add(resultCursor.getString(1));
                    frontPageItemTypes.add(resultCursor.getString(2));
                    frontPageItemClasses.add(resultCursor.getString(3));
                    deepLinks.add(resultCursor.getString(4));
                    resultCursor.moveToNext();
                }

                // The grid is looked up on fragmentView, the view inflated in onCreateView.
                frontPageView = fragmentView.findViewById(R.id.mainGridView);

                frontPageAdapter = new AdapterFrontPageView(activity, frontPageItemTitles);
                frontPageView.setAdapter(frontPageAdapter);

                frontPageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the parallel lists directly, which works because the
                        // adapter shares their order through frontPageItemTitles.
                        AppStaticGlobals.currentType = frontPageItemTypes.get(position);
                        AppStaticGlobals.currentMenu = frontPageItemTitles.get(position);
                        AppStaticGlobals.currentSubject = frontPageItemTitles.get(position);
                        AppStaticGlobals.currentDeepLink = deepLinks.get(position);
                        AppStaticGlobals.gridAndDrawerItemClass = frontPageItemClasses.get(position);
                        new DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem();
                    }
                });

            }
        }
    }

    private final class AdapterFrontPageView extends ArrayAdapter<String> {

        /**
         * Kept from the constructor to inflate rows and to resolve icon names to drawable ids.
         */
        private final Activity activity;

        AdapterFrontPageView(Activity context, ArrayList<String > titleList) {

            super(context, R.layout.feelcom_front_grid_box_item, titleList);
            this.activity = context;

        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            View row;
            viewHolder frontPageViewHolder;

            // There is only one view type here, so any recycled convertView already carries a
            // viewHolder tag.
            if (convertView == null) {

                LayoutInflater inflater = activity.getLayoutInflater();
                frontPageViewHolder = new viewHolder();
                // With a null parent the attach flag has no effect, and the root's XML layout
                // params are not applied.
                row = inflater.inflate(R.layout.feelcom_front_grid_box_item, null, true);
                frontPageViewHolder.titleView = row.findViewById(R.id.titleView);

                frontPageViewHolder.thumbView = row.findViewById(R.id.front_grid_item_icon);

                row.setTag(frontPageViewHolder);
            }
            else
            {
                row = convertView;
                frontPageViewHolder = (viewHolder) row.getTag();
            }

            // The icon column holds a drawable name that is resolved at runtime; an unknown name
            // resolves to id 0.
            frontPageViewHolder.thumbView.setImageResource(this.activity.getResources().getIdentifier(frontPageItemIcons.get(position), "drawable", this.activity.getPackageName()));
            frontPageViewHolder.titleView.setText(frontPageItemTitles.get(position));

            return row;
        }
    }

    /**
     * A separate holder from the drawer's, with the same two views, filled from this grid's own
     * ids.
     */
    private static class viewHolder {
        private ImageView thumbView;
        private TextView titleView;
    }

}
