/*
 * Hosts the app's main screen. onCreate sets up the toolbar, drawer, version info, banner ad
 * (hidden in the pro build), Google sign-in and remote config, then picks the first fragment from
 * the launch intent's extras. Notification extras are copied into AppStaticGlobals static fields
 * before FeelComNotificationsFunctions handles them, and onNewIntent repeats this for intents sent
 * to an already running activity. Back presses first walk the webview's history, then hand off to
 * FeelComBackButtonFunctions, choosing free or pro behaviour from FreePaid.proVersion.
 */
package in.co.obtato.feelcom.mainframe;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;

import in.co.obtato.application.AppDeepLinks;
import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.admob.FeelComAdmobFunctions;
import in.co.obtato.feelcom.support.backbutton.FeelComBackButtonFunctions;
import in.co.obtato.feelcom.support.dialog.FeelComDialogBoxFunctions;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.notifications.FeelComNotificationsFunctions;
import in.co.obtato.feelcom.support.remoteconfig.FeelComRemoteConfig;
import in.co.obtato.feelcom.support.version.FeelComVersionFunctions;
import in.co.obtato.feelcom.tools.googlelogin.FeelComGoogleAuthenticationFunctions;

public class MainActivity extends AppCompatActivity {

    /**
     * These helpers are built with this before onCreate runs, so their constructors get the
     * activity before it has a layout.
     */
    public AppDeepLinks dynamicLinks = new AppDeepLinks(this);
    public Toolbar toolbar;
    public FeelComDrawer drawer;
    /**
     * Every options item selection is passed here; see onOptionsItemSelected.
     */
    public DropdownMenu feelComMenu = new DropdownMenu(this);
    AdView adview;
    public FeelComAdmobFunctions admobFunctions = new FeelComAdmobFunctions(this);
    public FeelComGoogleAuthenticationFunctions googleSignIn = new FeelComGoogleAuthenticationFunctions(this);
    public GoogleSignInClient mGoogleSignInClient;
    public FeelComDialogBoxFunctions dialogBoxFunctions = new FeelComDialogBoxFunctions(this);
    public FeelComRemoteConfig mFeelComRemoteConfig = new FeelComRemoteConfig();
    /**
     * Never assigned in this class; onBackPressed treats null as having no browser history to step
     * back through.
     */
    public WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_layout);
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        drawer=new FeelComDrawer(this);
        drawer.setupDrawer();
        drawer.updateDrawerUI();
        // These globals are shared with other classes, so they must be set before any fragment is
        // loaded below; the package name differs between the pro and free builds.
        AppStaticGlobals.currentTitle="Piping Calculators";
        if (FreePaid.proVersion) {
            AppStaticGlobals.currentPackageName="com.calcmaker.pipingspacingcalculatorpro";
        } else {
            AppStaticGlobals.currentPackageName="com.calcmaker.pipingspacingcalculator";
        }
        new FeelComVersionFunctions(this).setupAppVersion();
        adview = (AdView) findViewById(R.id.adView);
        // Only the banner is hidden in the pro build; setupGoogleAd below still runs in both
        // builds.
        if (FreePaid.proVersion) {
            adview.setVisibility(View.GONE);
        }
        admobFunctions.setupGoogleAd();
        googleSignIn.signInGoogle();
        mFeelComRemoteConfig.setupRemoteConfig();
        // Only whether a token exists is logged.
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        // The token itself is not written to the log
        Log.d("FCM Token", "Refreshed token available: " + (recent_token != null));
        // Bundle.getString returns null for a missing key, so extras without "operation" fall
        // through to the same default fragment as no extras at all.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            AppStaticGlobals.firebaseCustomDataOperation=extras.getString("operation");
            AppStaticGlobals.firebaseCustomDataFilter=extras.getString("filter");
            AppStaticGlobals.firebaseCustomDataTitle=extras.getString("title");
            AppStaticGlobals.firebaseCustomDataDetails=extras.getString("details");
            AppStaticGlobals.firebaseCustomDataImage=extras.getString("image");
            if (AppStaticGlobals.firebaseCustomDataOperation!=null){
                FeelComNotificationsFunctions notificationsFunctions = new FeelComNotificationsFunctions(this);
                notificationsFunctions.handleFirebaseNotification();
            }
            else {
                FeelComFragmentFunctions fragmentFunctions=new FeelComFragmentFunctions(this);
                fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.mainframe.FeelComICICIFragment");
            }
        }
        else{
            FeelComFragmentFunctions fragmentFunctions=new FeelComFragmentFunctions(this);
            fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.mainframe.FeelComICICIFragment");
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent instead of the one that started
        // the activity.
        setIntent(intent);
        Bundle extras = intent.getExtras();
        // Unlike onCreate, no default fragment is loaded here, so the current screen stays when
        // the new intent has no "operation". The five globals are still overwritten, with null for
        // any missing key.
        if (extras != null) {
            AppStaticGlobals.firebaseCustomDataOperation=extras.getString("operation");
            AppStaticGlobals.firebaseCustomDataFilter=extras.getString("filter");
            AppStaticGlobals.firebaseCustomDataTitle=extras.getString("title");
            AppStaticGlobals.firebaseCustomDataDetails=extras.getString("details");
            AppStaticGlobals.firebaseCustomDataImage=extras.getString("image");
            if (AppStaticGlobals.firebaseCustomDataOperation!=null){
                FeelComNotificationsFunctions notificationsFunctions = new FeelComNotificationsFunctions(this);
                notificationsFunctions.handleFirebaseNotification();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources must define menu_item_login and menu_item_logout, because the
        // findItem results are used without a null check. Exactly one of the two is shown, based
        // on whether Firebase has a signed-in user.
        if (FreePaid.proVersion) {
            getMenuInflater().inflate(R.menu.paid_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.free_menu, menu);
        }
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            MenuItem login = menu.findItem(R.id.menu_item_login);
            login.setVisible(true);
            MenuItem logout = menu.findItem(R.id.menu_item_logout);
            logout.setVisible(false);
        } else {
            MenuItem login = menu.findItem(R.id.menu_item_login);
            login.setVisible(false);
            MenuItem logout = menu.findItem(R.id.menu_item_logout);
            logout.setVisible(true);
        }
        return true;
    }
    /**
     * Returning true for every item marks each selection as handled, so none of them reaches the
     * framework's default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        feelComMenu.goMenu(item);
        return true;
    }

    /**
     * When the webview has history it goes back one page. Otherwise, and also when webview is
     * null, the build-specific back logic in FeelComBackButtonFunctions decides between showing a
     * parent fragment and quitting.
     */
    @Override
    public void onBackPressed() {
        if (FreePaid.proVersion){
            if (webview!=null){
                if (webview.canGoBack()){
                    webview.goBack();
                }
                else {
                    FeelComBackButtonFunctions backButtonFunctions=new FeelComBackButtonFunctions(this);
                    backButtonFunctions.goProBack();
                }
            }
            else {
                FeelComBackButtonFunctions backButtonFunctions=new FeelComBackButtonFunctions(this);
                backButtonFunctions.goProBack();
            }
        }
        else {
            if (webview!=null){
                if (webview.canGoBack()){
                    webview.goBack();
                }
                else {
                    FeelComBackButtonFunctions backButtonFunctions=new FeelComBackButtonFunctions(this);
                    backButtonFunctions.goFreeBack();
                }
            }
            else{
                FeelComBackButtonFunctions backButtonFunctions=new FeelComBackButtonFunctions(this);
                backButtonFunctions.goFreeBack();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress dialog that was left showing when the activity went to the
        // background.
        dialogBoxFunctions.hideProgressDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, not only on first creation.
        dynamicLinks.handleDynamicLink();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the case where no progress dialog was ever created.
        if (dialogBoxFunctions.mProgressDialog != null) {
            dialogBoxFunctions.mProgressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Passes the result on to the fragment in R.id.container, looked up through the framework
        // fragment manager, so a fragment must be present there.
        getFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, responseCode, intent);
    }
}
