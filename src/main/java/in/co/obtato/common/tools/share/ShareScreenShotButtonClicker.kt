/*
 * Click listener that holds an ImageView and passes it to shareScreenShot on a new
 * FCImageFunctions built for the activity on each click.
 */
package `in`.co.obtato.common.tools.share

import android.view.View
import android.widget.ImageView
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.image.FCImageFunctions

/**
 * Share Screen shot Button clicker
 */
class ShareScreenShotButtonClicker(private val activity: MainActivity, private val view: ImageView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        FCImageFunctions(activity).shareScreenShot(view)
    }
}
