/*
 * A three-button bar that wires share, comment and notes actions to the hosting MainActivity. The
 * constructor inflates the bar into this view, takes the buttons by their position in the inner
 * layout and attaches a listener to each. Only the notes button depends on shared state, and it
 * reads it at click time.
 */
package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.WebNotesButtonClicker
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.tools.feedback.CommentButtonClicker
import `in`.co.obtato.common.tools.share.ShareButtonClicker

class FCViewShareCommentNotesBar : LinearLayout{
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val activity = context as MainActivity
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.fcview_share_comment_notes_bar, this, true)
        val linearLayout = (this as ViewGroup).getChildAt(0) as LinearLayout
        // The buttons are found by index, so the layout must keep share, comment and notes at
        // children 0, 1 and 2.
        val shareButton: Button = linearLayout.getChildAt(0) as Button
        val commentButton: Button = linearLayout.getChildAt(1) as Button
        val notesButton: Button = linearLayout.getChildAt(2) as Button
        shareButton.setOnClickListener(ShareButtonClicker(activity))
        commentButton.setOnClickListener(CommentButtonClicker(activity))
        // A new clicker is built on every click, so it opens whatever FCHtmlData.internetWebPage
        // holds at that moment, such as the page last stored by a notes button in
        // FCWebNotesCalculateButtonBar.
        notesButton.setOnClickListener { WebNotesButtonClicker(activity, FCHtmlData.internetWebPage).onClick(it) }
    }

}
