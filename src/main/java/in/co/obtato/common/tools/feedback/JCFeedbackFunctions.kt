/*
 * Connects the feedback screen to the host activity: it opens the feedback fragment by class name,
 * saves the name and email to preferences, and copies the saved values and message strings into
 * JCFeedBackStatics. initialSetup must run before JCFeedBackViewModel is created, because the view
 * model reads these statics only once, when it is built.
 */
package `in`.co.obtato.common.tools.feedback

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.preferences.FCPreferencesFunctions

class JCFeedbackFunctions(private val activity:MainActivity) {

    internal fun showFeedBack(){
        val mFragmentFunctions = FCFragmentFunctions(activity)
        mFragmentFunctions.loadFragmentByName("in.co.obtato.common.tools.feedback.JCFeedBackFragment")
    }

    internal fun saveUserNameAndEmail(userName:String, userEmail:String){
        FCPreferencesFunctions(activity).saveStringPreference("user_name",userName)
        FCPreferencesFunctions(activity).saveStringPreference("user_email",userEmail)
    }

    internal fun initialSetup(){
        // The default of "" means a first run with nothing saved gives empty name and email
        // fields.
        JCFeedBackStatics.userName = FCPreferencesFunctions(activity).getStringPreference("user_name","")!!
        JCFeedBackStatics.userEmail = FCPreferencesFunctions(activity).getStringPreference("user_email","")!!
        JCFeedBackStatics.thankYouMessage =
            activity.resources.getString(R.string.thankyouforfeedback)
        JCFeedBackStatics.errorMessage =
            activity.resources.getString(R.string.couldnotsendfeedback)
    }
}
