/*
 * Custom LinearLayout that inflates a two-button bar into itself and wires the first button to
 * sharing and the second to commenting. It relies on the context being a MainActivity and on the
 * layout's root being a LinearLayout whose first two children are those buttons.
 */
package in.co.obtato.feelcom.fcviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.tools.feedback.CommentButtonClicker;
import in.co.obtato.feelcom.tools.share.ShareButtonClicker;

public class FCViewShareCommentBar  extends LinearLayout {

    Button shareThisTop, commentThisTop;

    public FCViewShareCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if this view is inflated from any other context.
        MainActivity activity = (MainActivity) context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.fcview_share_comment_bar, this, true);
            // The inflated layout becomes child 0 of this view; the buttons are found by position,
            // so reordering them in the layout file swaps their handlers.
            LinearLayout top_level_layout = (LinearLayout ) this.getChildAt(0);
            shareThisTop = (Button) top_level_layout.getChildAt(0);
            commentThisTop = (Button) top_level_layout.getChildAt(1);
            shareThisTop.setOnClickListener(new ShareButtonClicker(activity));
            commentThisTop.setOnClickListener(new CommentButtonClicker(activity));
        }
    }
}
