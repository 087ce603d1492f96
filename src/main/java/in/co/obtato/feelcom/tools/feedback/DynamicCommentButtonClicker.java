/*
 * Click listener that raises the subjectSet flag and loads the feedback screen by the class name
 * given here, under the modules package. The subject text comes from
 * AppStaticGlobals.commentSubject, which this class does not set.
 */
package in.co.obtato.feelcom.tools.feedback;

import android.view.View;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class DynamicCommentButtonClicker implements View.OnClickListener
{
    private MainActivity activity;
    public DynamicCommentButtonClicker(MainActivity givenActivity)
    {
        this.activity = givenActivity;
    }
    @Override
    public void onClick(View view) {
        AppStaticGlobals.subjectSet = true;
        FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
        fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.modules.feedback.FeelComFeedBack");
    }
}
