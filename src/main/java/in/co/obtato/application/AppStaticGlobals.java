package in.co.obtato.application;

/**
 * Process-wide mutable state shared by all screens. Writers and readers communicate only through
 * these fields, so one screen must set a field before the next one reads it.
 */
public class AppStaticGlobals {
    // General Globals:
    public static String HTMLString;
    public static String emailString;
    public static String commentSubject;
    public static String firebaseCustomDataTitle;
    public static String firebaseCustomDataImage;
    public static String firebaseCustomDataDetails;
    public static String firebaseCustomDataFilter;
    public static String firebaseCustomDataOperation;
    public static String currentTitle;
    public static String currentFilter;
    public static String dialogHeading;
    public static String currentType;
    public static String targetClass;
    /**
     * Running count of back presses, kept across screens. It must be reset by whoever reads it.
     */
    public static int backpressCount = 0;
    public static boolean backPressLocked = false;
    public static String gridAndDrawerItemClass;
    public static String currentMenu;
    public static String currentSubject;
    public static String internetWebPage;
    public static String localWebPage;
    public static String webviewTitle;
    public static String textToShare = "";
    /**
     * This prefix matches the one removed from incoming dynamic links, so a link can be rebuilt
     * from it plus currentDeepLink.
     */
    public static String fullDeepLink = "https://www.blog.example/";
    public static String currentDeepLink = "/";
    public static int mainTitlesIndex = 0; public static int mainTitlesFirstVisibleIndex = 0;
    public static int simpleTitlesIndex = 0; public static int simpleTitlesFirstVisibleIndex = 0;

    // constants:
    public static final String TAG = "MainActivity"; // Global log tag
    /**
     * This is not final and starts as the free package name, so other code can change it at
     * runtime, for example for the paid build.
     */
    public static String currentPackageName = "com.example.pipingspacingcalculator"; // Package name of the current build
    public static final String commonDB = "feelcom_common.sqlite"; // name of database
    public static final String mainMenuTable = "pcapp_main_menu"; // Main menu table
    public static final String tasksDBName = "feelcom_tasks.sqlite"; // Name of tasks database
    public static final String appContentsTable = "pcapp_contents"; // Main content table
    public static final String tablesDB = "piping_tables.sqlite"; // Tables database
    public static final String unitsConverterDBName = "feelcom_units.sqlite"; // unit converter database
    public static final String appName = "Piping Calculators"; // App name
    public static final String defaultSubject = "Piping Calculators App"; // Default Feedback subject
    public static final String emailAPI = "https://www.blog.example/api/email/app_feedback_email.php"; // API to send email
    public static final String mainFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment"; // Main fragment class
    public static final String simpleTitlesFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComSimpleTitlesFragment"; // Simple titles fragment class
    public static final String titlesFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment"; // Main titles fragment class
    public static final String chatViewTitle = "Piping Calculators Chat"; // Chat view title
    public static final String chatMenuName = "Piping Chat"; // Chat menu name
    public static final String blogMenuName = "The Piping Blog"; // blog menu name
    public static final String blogUrl = "https://www.blog.example"; // blog url
    public static final String facebookGroupUrl = "https://www.facebook.com/groups/0000000000000000/"; // facebook group
    public static final String calculatorsMenuName = "Fabrication Calculators"; // calculators menu name
    public static final String tasksMenuName = "Task Manager"; // tasks menu name
    public static final String facebookPageUrl = "https://www.facebook.com/examplepage/"; // facebook page
    public static final String twitterUrl = "https://twitter.com/exampleblog"; // twitter page
    public static final String freePackageName = "com.example.pipingspacingcalculator"; // Free application package name
    public static final String paidPackageName = "com.example.pipingspacingcalculatorpro"; // Paid application package name
    /**
     * The string values are "no" or otherwise. Comparisons must use the exact same string.
     */
    public static String currentProStatus = "no";
    public static final String twitterID = "000000000000000000"; // twitter id
    public static final String chatFirebaseReference = "Piping Calculators/QuickChat";
    public static final String dynamicLinkDomain = "YOUR_DYNAMIC_LINK_DOMAIN";

    // Version globals:
    public static int currentVersion = 11; // Version code of this build
    /**
     * This starts equal to currentVersion, so updateAvailable stays false until a newer version is
     * written here.
     */
    public static int latestVersion = AppStaticGlobals.currentVersion; // Latest known version; starts at the current version
    public static boolean updateAvailable = false;
    public static int previousVersion = 0;
    public static int notifiedVersion = 0;
    public static int updateTableCount = 0;

    // Remote message keys:
    public static final String remoteMessageKey = "pcapp_message"; // Text message to be displayed on main page;
    public static final String remoteMessageClickableKey = "pcapp_clickable"; // Text message clicked status;
    public static final String remoteMessageLinkKey = "pcapp_link"; // Text message link;
    public static final String remoteMessagePaidViewableKey = "pcapp_paid_viewable"; // Text message visibility for paid;
    public static final String remoteMessageFreeViewableKey = "pcapp_free_viewable"; // Text message visibility for free;
    public static String remoteMessage = "Welcome to Piping Calculators App, Please provide your feedback/suggestions using feedback form.";
    public static boolean messageClickable = false; // Text message clicked status;
    public static String messageLink = "https://www.blog.example"; // Text message link;
    public static boolean messagePaidViewable = false; // Message can be seen by paid or not
    public static boolean messageFreeViewable = false; // Message can be seen by free or not

    // After login fragment class:
    public static String afterLoginFragment = "in.co.obtato.feelcom.tools.chat.FeelComQuickChatFragment";
    /**
     * This starts at the main fragment, so back navigation has a defined target before any
     * fragment has been loaded.
     */
    public static String currentFragmentClass = mainFragmentClass;
    /**
     * "none" marks that there is no parent. Menu actions set this to the main fragment before
     * opening a child screen.
     */
    public static String parentFragmentClass = "none";
    /**
     * The value "menu" is the default. Other code may compare against this literal.
     */
    public static String entryPoint = "menu"; // Entry point of fragments

    public static final boolean showToolbarTitle = true; // For visibility of toolbar title;
    public static final boolean hasDrawer = true; // For visibility of drawer;
    public static boolean subjectSet = false;
}
