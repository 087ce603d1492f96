/*
 * A click listener that opens the fragment named in fragmentName, building a fresh
 * FCFragmentFunctions for each click.
 */
package `in`.co.obtato.common.support.fragment

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

class OpenFragmentButtonClicker(
        private val activity: MainActivity,
        internal var fragmentName: String,
) : View.OnClickListener {
    override fun onClick(v: View) {
        FCFragmentFunctions(activity).loadFragmentByName(fragmentName);
    }

}
