/*
 * Test helpers that start MainActivity under Robolectric and drive both its View and Compose
 * screens. launch creates the content providers the app expects, builds and sets up the activity,
 * then settles it with idle. Every click and type helper also calls idle afterwards, so the screen
 * is laid out before the next assertion. Finders walk either the View tree or the Compose
 * semantics tree: the unmerged tree to read every text, the merged tree to find a clickable or
 * editable node by the text it carries.
 */
package `in`.co.obtato

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.co.obtato.common.mainframe.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Starts the app the way the launcher does and drives its screens in tests. */
object AppTestSupport {

    fun startApp(): MainActivity = launch().get()

    /** Starts MainActivity, with [intent] when given (a tapped link or notification), as the system does. */
    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        // The host's part: Android creates the providers that the manifest declares before the app runs
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty())
            // The Firebase provider is created only while no FirebaseApp exists in this process,
            // so repeated launches initialise it once.
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "in.co.obtato.application.firebaseinitprovider")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "in.co.obtato.application.com.squareup.picasso")
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
            else Robolectric.buildActivity(MainActivity::class.java, intent)
        // setup() runs create, start, post-create, resume and visible. idle then settles the work
        // those steps posted.
        controller.setup()
        idle()
        return controller
    }

    /**
     * Runs the main looper over the next [millis]; with [done], keeps letting background (IO) work finish until it
     * holds or time runs out. The tasks run are counted, since an open menu asks for one frame after another.
     * Each round ends with the pass that a drawn frame runs, which Robolectric does not always run by itself: the
     * Compose roots of all windows measure and lay out, so lists compose the rows that have arrived.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(millis: Long = 300, done: (() -> Boolean)? = null): Boolean {
        // This 10 s limit is real time and matters only while waiting on done. The virtual clock
        // is moved separately below.
        val end = System.currentTimeMillis() + 10_000
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            val until = SystemClock.uptimeMillis() + millis
            var tasks = 0
            // A zero next-task time is treated as an empty queue. The 1000-task cap stops a screen
            // that keeps asking for frames from spinning forever. Example: with millis = 300,
            // every task due within the next 300 ms of virtual time runs.
            while (tasks++ < 1000 && looper.nextScheduledTaskTime != Duration.ZERO && looper.nextScheduledTaskTime.toMillis() <= until)
                looper.runOneTask()
            // Moving the clock up to until makes tasks delayed further due in the next round, so
            // each round covers exactly millis of virtual time.
            if (SystemClock.uptimeMillis() < until) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
            // Every window is laid out, not just the activity's, so open menus and dialogs compose
            // their content too.
            WindowManagerGlobal.getInstance().windowViews.flatMap { views(it) }.filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
            if (done == null || done()) return true
            if (System.currentTimeMillis() > end) return false
            // The short real sleep lets background threads deliver their results before done is
            // checked again.
            Thread.sleep(20)
        }
    }

    /** The text of the share chooser that the app last started. */
    fun sharedText(activity: MainActivity): String {
        // Taking the next started activity consumes it, so a second call sees the one after. The
        // chooser's wrapped intent carries the shared text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /**
     * Preorder walk: the root first, then each child's subtree in child order.
     */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    fun texts(root: View): List<String> =
        views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * A text field contributes both its Text entries and its current editable value, so a match
     * can be on either one.
     */
    private fun SemanticsNode.ownTexts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (config.getOrNull(SemanticsProperties.EditableText)?.text?.let { listOf(it) } ?: emptyList())

    /**
     * Only the activity's decor view is searched, so Compose content in separate dialog or popup
     * windows is not found here. The first child of each ComposeView is taken as its root.
     */
    private fun composeRoots(activity: MainActivity): List<RootForTest> =
        views(activity.window.decorView).filterIsInstance<ComposeView>().mapNotNull { it.getChildAt(0) as? RootForTest }

    /** Every text that the Compose screens of the activity show. */
    fun composeTexts(activity: MainActivity): List<String> =
        composeRoots(activity).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all().flatMap { n -> n.ownTexts() } }

    /** The merged semantics nodes of the activity's Compose screens. */
    fun composeNodes(activity: MainActivity): List<SemanticsNode> =
        composeRoots(activity).flatMap { it.semanticsOwner.rootSemanticsNode.all() }

    /** Clicks the first clickable Compose node whose merged texts contain [text]. */
    fun composeClick(activity: MainActivity, text: String) {
        // The merged tree is used so that a button's label text sits on its clickable node. first
        // throws when nothing matches.
        val node = composeNodes(activity)
            .first { SemanticsActions.OnClick in it.config && it.ownTexts().any { t -> t == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the Compose text field whose label or text is [label]. */
    fun composeType(activity: MainActivity, label: String, value: String) {
        val node = composeNodes(activity)
            .first { SemanticsActions.SetText in it.config && it.ownTexts().any { t -> t == label } }
        node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        idle()
    }
}
