/*
 * Drives the piping chat through MainActivity, starting signed out. It walks the login screen,
 * goes back to the front grid, signs in through the account picker, then sends messages.
 * openPipingChat sets the global menu choice, runs the front/drawer menu handler, and settles the
 * screen.
 */
package `in`.co.obtato

import android.app.Activity
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.common.SignInButton
import com.google.firebase.auth.FirebaseAuth
import `in`.co.obtato.AppTestSupport.idle
import `in`.co.obtato.AppTestSupport.startApp
import `in`.co.obtato.application.DrawerAndFrontMenu
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.icici.FCICICIFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private fun openPipingChat(activity: MainActivity) {
        FCMainData.currentMainMenu = "Piping Chat"
        DrawerAndFrontMenu(activity).runFrontAndDrawerMenuItem()
        idle()
    }

    @Test
    fun pipingChatSignsInThenPostsMessagesInOrderAndSkipsEmptyOnes() {
        // Signing out first makes the chat open on its Login screen whatever earlier tests did.
        FirebaseAuth.getInstance().signOut()
        val activity = startApp()
        openPipingChat(activity)
        assertEquals("Login", activity.toolbar.title.toString())
        // Back on the sign-in screen returns to the front grid
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back must not finish the activity, and the container must hold the front grid fragment
        // again.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is FCICICIFragment)
        assertFalse(activity.isFinishing)
        openPipingChat(activity)

        // The user taps "Sign in" and picks the device's account in the account picker
        (activity.findViewById<SignInButton>(R.id.google_login_button).getChildAt(0)).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker's own intent is returned as the data with RESULT_OK, as a chosen account
        // would be.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picker.intent)
        idle()
        assertEquals("Piping Calculators Chat", activity.toolbar.title.toString())

        val list = activity.findViewById<ListView>(R.id.list_of_messages)
        val input = activity.findViewById<EditText>(R.id.input)
        val send = activity.findViewById<ImageButton>(R.id.fab)
        // The count before sending is the baseline, because the list may already hold messages.
        val before = list.adapter.count
        // Sending with an empty input must leave the list unchanged.
        send.performClick()
        idle()
        assertEquals(before, list.adapter.count)
        for (message in listOf("Which schedule for 6 inch?", "Schedule 40 will do.")) {
            input.setText(message)
            send.performClick()
            idle()
        }
        assertEquals(before + 2, list.adapter.count)
        // Each send clears the input field.
        assertEquals("", input.text.toString())
        // The last two rows on screen: user and text of each
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.takeLast(2).map { row ->
            listOf(R.id.message_user, R.id.message_text).map { row.findViewById<TextView>(it).text.toString() }
        }
        // Both rows show the same user name, in the order the messages were sent.
        assertEquals(listOf(listOf("Local User", "Which schedule for 6 inch?"), listOf("Local User", "Schedule 40 will do.")), rows)

        // Signed in, the chat opens at once and still holds the messages
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        openPipingChat(activity)
        assertEquals("Piping Calculators Chat", activity.toolbar.title.toString())
        val again = activity.findViewById<ListView>(R.id.list_of_messages)
        // At least the two messages sent above are still listed after reopening.
        assertTrue(again.adapter.count >= 2)
    }
}
