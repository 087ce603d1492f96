/*
 * Handles the back button: on the FCICICIFragment screen, a press while backpressCount is 1
 * finishes the activity, and any other count shows a toast and increments it. On any other screen,
 * it loads the fragment recorded in FCMainData.parentFragmentClass.
 */
package `in`.co.obtato.common.support.backbutton

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCBackButtonFunctions (private val activity: MainActivity) {

    fun goBack(){
        if (FCMainData.currentFragmentClass == "in.co.obtato.common.mainframe.icici.FCICICIFragment"){
            if (FCMainData.backpressCount == 1){
                activity.finish()
            } else{
                activity.dialogBoxFunctions.fcToastResourceString(R.string.again_press_back_button)
                FCMainData.backpressCount += 1
            }
        } else {
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
        }
    }
}
