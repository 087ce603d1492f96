package `in`.co.obtato.common.mainframe

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.installations.FirebaseInstallations

import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.admob.FCAdmobFunctions
import `in`.co.obtato.common.fcviews.FCProgressView
import `in`.co.obtato.common.mainframe.drawer.FCDrawer
import `in`.co.obtato.common.mainframe.icici.FCICICIData
import `in`.co.obtato.common.mainframe.menu.DropdownMenu
import `in`.co.obtato.common.marketing.FCMarketingFunctions
import `in`.co.obtato.common.support.backbutton.FCBackButtonFunctions
import `in`.co.obtato.common.support.deeplinks.FCDeepLinkFunctions
import `in`.co.obtato.common.support.dialog.FCDialogBoxFunctions
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.intents.FCHandleIntent
import `in`.co.obtato.common.support.remoteconfig.FCRemoteConfig
import `in`.co.obtato.common.support.version.FCVersionFunctions
import `in`.co.obtato.common.tools.share.FCShareData

class MainActivity : AppCompatActivity() {

    internal lateinit var container: FrameLayout

    internal lateinit var drawer: FCDrawer

    internal var adView: AdView? = null
    lateinit var bannerAdContainer: LinearLayout

    var fcDeepLinkFunctions = FCDeepLinkFunctions(this)

    internal var webview: WebView? = null
    private var feelComMenu: DropdownMenu = DropdownMenu(this)

    internal lateinit var toolbar: Toolbar

    // Admob required admobFunctions
    internal var admobFunctions = FCAdmobFunctions(this)

    var mFCRemoteConfig = FCRemoteConfig()
    var dialogBoxFunctions = FCDialogBoxFunctions(this)
    internal var progressView: FCProgressView? = null
    internal var pleaseWaitAlertDialog: Dialog? = null

    private var appUpdateManager: AppUpdateManager? = null

    /**
     * installSplashScreen must run before super.onCreate, otherwise the splash theme is not
     * applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fc_main_activity_layout)

        // Get ToolBar
        toolbar = findViewById<View>(R.id.toolBar) as Toolbar
        // Set Custom ToolBar as ActionBar
        setSupportActionBar(toolbar)

        // Set Custom Title for the ActionBar
        toolbar.title = "Piping Calculators"

        // Must be assigned before the first fragment is loaded later in onCreate.
        container = findViewById<View>(R.id.container) as FrameLayout
        bannerAdContainer = findViewById(R.id.bannerAdContainer)

        // Setup Front Grid Fragment to be loaded on onCreate
        FCMainData.currentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"

        // Enable Back Navigation by User
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The !! throws unless setSupportActionBar above has already installed the toolbar.
        supportActionBar!!.setHomeButtonEnabled(true)

        // The drawer is created after the toolbar exists, since it is built on this activity.
        drawer = FCDrawer(this)
        drawer.setupDrawer()
        drawer.updateDrawerUI()

        // Set current title for App bar
        FCMainData.currentToolBarTitle = "Piping Calculators"

        // Set Device Type
        FCMainData.deviceType = resources.getString(R.string.devicetype)
        // Only the exact string "tablet-10" switches the front grid to 4 columns; any other value
        // keeps the default.
        if (FCMainData.deviceType == "tablet-10") {
            FCICICIData.frontGridColumns = 4
        }

        // Set variable currentPackageName value to the ApplicationID of this app
        if (FreePaid.proVersion) {
            // The package name chosen here must match the ID of the build flavour, so that links
            // in shared text point to the right store listing.
            FCShareData.currentPackageName = "com.example.pipingspacingcalculatorpro"
        } else {
            FCShareData.currentPackageName = "com.example.pipingspacingcalculator"
        }

        // Set up App Code Version and Name
        FCVersionFunctions(this).setupAppVersion()

        // Setup Banner Ad
        adView = findViewById(R.id.adView)
        // The pro build hides both the AdView and its container, so no ad space is reserved.
        if (FreePaid.proVersion) {
            // Hide ad for Pro version
            adView?.visibility = View.GONE
            bannerAdContainer.visibility = View.GONE
        } else {
            // Load Banner Ad for Free App
            bannerAdContainer.visibility = View.VISIBLE
            // adView is nullable; if the layout lacks it, no ad is requested and nothing fails.
            adView?.loadAd(AdRequest.Builder().build())
        }

        // Admob AdWatch Data
        admobFunctions.setupGoogleAd()

        // Get the Remote Config Instance
        mFCRemoteConfig.setupRemoteConfig()

        // Create an instance of AppUpdateManager
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Log whether an update is available
        checkUpdate()

        // Get intent
        val intent = intent

        // Configure Back Button operation
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Registered with this activity as the lifecycle owner, so it is removed on destroy
            // and always handles back.
            override fun handleOnBackPressed() {
                fcOnBackPressed()
            }
        })

        //////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////// Request a refreshed Firebase Token /////////////////////////////
        val token = FirebaseInstallations.getInstance().getToken(true)
        // getToken returns a Task, so this logs the Task object and not the token value.
        Log.d("FCM Token", "Refreshed token: $token")
        //////////////////////////////////////////////////////////////////////////////////////////

        // Load Front Grid Fragment
        FCFragmentFunctions(this).loadFragmentByName("in.co.obtato.common.mainframe.icici.FCICICIFragment")

        // Handle the launching intent
        var fcHandleIntent = FCHandleIntent(this)
        // An activity started by the system always has an intent, so the !! assumes it is set.
        fcHandleIntent.handleIntent(intent!!)

        // Update AppGallery Table
        FCMarketingFunctions(this).updateAppGalleryTable()
    }

    /**
     * Returning true makes the inflated menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        // Different type of menu for pro and free versions
        if (FreePaid.proVersion) {
            menuInflater.inflate(R.menu.paid_menu, menu)
        } else {
            menuInflater.inflate(R.menu.free_menu, menu)
        }

        return true
    }

    /**
     * Every item goes to feelComMenu, and true marks the selection as handled, so default
     * handling, including home-button handling, never runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle the CustomMenu actions
        feelComMenu.goMenu(item)

        return true
    }

    /**
     * Both branches behave the same. When a WebView with history is shown, back steps through that
     * history first. Otherwise back goes to FCBackButtonFunctions.
     */
    fun fcOnBackPressed() {
        // Pro version
            if (FreePaid.proVersion) {
                if (webview != null) {
                    if (webview!!.canGoBack()) {
                        webview!!.goBack()
                    } else {
                        FCBackButtonFunctions(this).goBack()
                    }
                } else {
                    FCBackButtonFunctions(this).goBack()
                }
            } else {
                // Free version
                if (webview != null) {
                    // Let user go back in webview
                    if (webview!!.canGoBack()) {
                        webview!!.goBack()
                    } else {
                        FCBackButtonFunctions(this).goBack()
                    }
                }
                else {
                    FCBackButtonFunctions(this).goBack()
                }
            }
    }

    /**
     * Any please-wait dialog left over from before the pause is cleared when the activity comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        dialogBoxFunctions.dismissPleaseWaitAlert()
    }

    /**
     * Dynamic links are checked on every start, not just the first launch.
     */
    override fun onStart() {
        super.onStart()

        // Check for a deep link
        fcDeepLinkFunctions.handleDynamicLink()
    }

    /**
     * Dismissed on stop as well, so the dialog is never left attached while the activity is
     * hidden.
     */
    override fun onStop() {
        super.onStop()
        dialogBoxFunctions.dismissPleaseWaitAlert()
    }

    /**
     * setIntent replaces the stored intent, so later reads of intent see this one and not the
     * launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Handle the new intent
        val fcHandleIntent = FCHandleIntent(this)
        fcHandleIntent.handleIntent(intent)
    }

    // Get App update
    private fun checkUpdate() {
        // Null only if the update manager was never created.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        Log.d("MainActivity", "Checking for updates")

        // Log whether a flexible update is available
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                Log.d("MainActivity", "Update available")
            } else {
                Log.d("MainActivity", "No Update available")
            }
        }
    }
}
