/*
 * Click listener that raises the subjectSet flag and opens the feedback fragment, so the fragment
 * takes its subject from AppStaticGlobals.commentSubject instead of the default; the caller must
 * set commentSubject beforehand.
 */
package in.co.obtato.feelcom.tools.feedback;

import android.view.View;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class CommentButtonClicker implements View.OnClickListener
{
    private MainActivity activity;
    public CommentButtonClicker(MainActivity givenActivity)
    {
        this.activity = givenActivity;
    }

    @Override
    public void onClick(View view) {
        AppStaticGlobals.subjectSet = true;
        FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
        fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.tools.feedback.FeelComFeedBackFragment");
    }
}
