/*
 * showFeedBack loads the feedback fragment named here through FeelComFragmentFunctions and leaves
 * AppStaticGlobals.subjectSet as it is.
 */
package in.co.obtato.feelcom.tools.feedback;

import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class FeelComFeedbackFunctions {
    private MainActivity activity;
    public FeelComFeedbackFunctions(MainActivity givenActivity)
    {
        this.activity = givenActivity;
    }
    public void showFeedBack()
    {
        FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
        fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.modules.feedback.FeelComFeedBackFragment");
    }

}
