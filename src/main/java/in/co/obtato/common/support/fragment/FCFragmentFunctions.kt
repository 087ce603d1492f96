/*
 * Opens a fragment from its fully qualified class name, used by button click handlers. It makes
 * the toolbar and, in the free version, the ad banner visible, then builds the fragment by
 * reflection and swaps it into the activity's container.
 */
package `in`.co.obtato.common.support.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import java.lang.reflect.Method

class FCFragmentFunctions(private val activity: MainActivity) {


    /**
     * The class must have a public no-argument constructor and be a Fragment. Any exception, such
     * as a missing class, a failed cast or a commit after state is saved, is caught and dropped.
     * The toolbar and ad visibility changes have already happened by then.
     */
    fun loadFragmentByName(classname: String) {
        try {
            activity.toolbar.visibility = View.VISIBLE
            if (!FreePaid.proVersion) {
                activity.adView?.visibility = View.VISIBLE
            }
            // Instantiate the fragment reflectively and give it an empty argument bundle
            val frag = Class.forName(classname)
            val fragObject = frag.newInstance()
            val args = arrayOf<Any>(Bundle())
            val setArguments: Method = fragObject.javaClass.getMethod("setArguments", Bundle::class.java)
            setArguments.invoke(fragObject, *args)


            val transaction = activity.supportFragmentManager.beginTransaction()
            // The four animators cover entering, exiting, and the matching reverse when the back
            // stack is popped.
            transaction.setCustomAnimations(
                    R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit,
                    R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit)
            transaction.replace(R.id.container, fragObject as Fragment, null)
            // Putting the transaction on the back stack lets Back restore the previous fragment.
            transaction.addToBackStack(null)
            transaction.commit()
        } catch (e: Exception) {
        }
    }

}
