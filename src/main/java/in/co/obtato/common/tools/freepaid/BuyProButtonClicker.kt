/*
 * Click listener that starts the pro purchase through FCFreePaidFunctions built on the given
 * activity.
 */
package `in`.co.obtato.common.tools.freepaid

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

class BuyProButtonClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
            FCFreePaidFunctions(activity).buyPro()

    }



}
