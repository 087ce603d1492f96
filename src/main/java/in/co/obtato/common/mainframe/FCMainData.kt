package `in`.co.obtato.common.mainframe

/**
 * Process-wide navigation state shared by MainActivity and the fragments; every field is a plain
 * var with no synchronization, so it is meant to be touched from the main thread only.
 */
object FCMainData {
    const val TAG = "MainActivity"

    /**
     * Starts unlocked; nothing in this object sets it, so callers decide when back presses are
     * ignored.
     */
    internal var backPressLocked = false
    internal var backpressCount = 0
    /**
     * Holds an entry route id; 0 matches ParentClass.MAINMENU.
     */
    internal var entryPoint = 0

    /**
     * Mirrors whether the progress view is shown, so it must be reset whenever that view is
     * hidden.
     */
    internal var progressBarVisible = false

    /**
     * Stays false until an intent handler sets it; it is never reset here.
     */
    internal var startedFromNotification = false

    // Device type read from resources, e.g. "phone" or "tablet-10"
    internal var deviceType = "phone"

    // Set current title for App bar
    @JvmField
    var currentToolBarTitle = "Piping Calculators"

    // Currently displayed Content Title to be used by later
    internal var currentContentTitle = ""

    // Currently displayed MainMenu Type to be used by later
    internal var currentMainMenuType = ""

    // Target Class on GridView Item or RecyclerView Item click and to be used later
    internal var targetClass = ""

    // Currently displayed Content Subject to be used by later
    internal var currentContentSubject = ""

    // Currently displayed Content Category to be Used for Back navigation
    internal var currentCategory = ""

    /**
     * Exposed as a plain Java field so Java callers can read and write it directly.
     */
    @JvmField
    var currentMainMenu = ""

    // Only Invoked on Click on GridAndDrawerItems
    var gridAndDrawerItemClass = ""

    // Parent Class currently being displayed on HomeScreen
    @JvmField
    var parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"

    // Currently shown Fragment
    // Set to Front Grid Fragment on onCreate
    @JvmField
    var currentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"

    // Name of a class to be loaded after Login in Active
    internal var afterLoginFragment = "in.co.obtato.common.tools.chat.FCQuickChatFragment"

    // Name of a class (Webview) to be loaded after AdWatch Interstitial dismissal
    internal var afterInterstitialFragment = "in.co.obtato.feelcom.html.FeelComWebViewStringPrintEmail"

    // To reset the content filtering
    internal var currentContentFilter = ""
}
