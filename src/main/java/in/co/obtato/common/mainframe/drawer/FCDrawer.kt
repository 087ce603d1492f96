/*
 * Wires up the main activity's navigation drawer. setupDrawer looks up the drawer, profile image
 * and name views, makes the image clickable, and starts a background coroutine that builds the
 * menu list. updateDrawerUI refreshes the options menu, the profile image and the greeting. It
 * uses the lateinit views assigned in setupDrawer, so setupDrawer must run first.
 */
package `in`.co.obtato.common.mainframe.drawer

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import de.hdodenhof.circleimageview.CircleImageView
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.image.FCImageFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCDrawer(private val activity: MainActivity) {
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var drawerUserPhoto: CircleImageView
    private lateinit var drawerUserNameView: TextView

    fun setupDrawer() {
        drawerLayout = activity.findViewById(R.id.drawer_layout)
        drawerUserPhoto = activity.findViewById(R.id.drawer_profile_image)
        drawerUserNameView = activity.findViewById(R.id.drawer_username_view)
        drawerUserPhoto.setOnClickListener(DrawerProfileButtonClicker(activity))

        //Create menu contents
        CoroutineScope(Dispatchers.IO).launch {
            // The loader switches to the main thread on its own for view work, so launching on IO
            // here only keeps the database read off the UI thread.
            val showDrawerMenu = FCDrawerMenuLoadCoroutine(activity,drawerLayout)
            showDrawerMenu.showDrawerMenu()
        }
    }
    fun updateDrawerUI() {
        activity.invalidateOptionsMenu()
        val imageLoader = FCImageFunctions(activity)
        imageLoader.loadProfileImage(drawerUserPhoto)
        val preferenceFunctions = FCPreferencesFunctions(activity)
        // Falls back to "User" when no name is stored, giving "Welcome User..!".
        val userName = preferenceFunctions.getStringPreference("user_name", "User")
        drawerUserNameView.text = "Welcome $userName..!"
    }
    /**
     * Inner so it can close the outer class's drawerLayout before swapping in the user details
     * fragment, which is loaded by its fully qualified class name.
     */
    private inner class DrawerProfileButtonClicker(private val activity: MainActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            drawerLayout.closeDrawers()
            val fragmentFunctions = FCFragmentFunctions(activity)
            fragmentFunctions.loadFragmentByName("in.co.obtato.common.tools.feedback.JCUserDetailsFragment")
        }
    }
}
