/*
 * Click listener that opens the blog in an external browser by calling
 * FeelComHtmlFunctions.visitBlog for the activity given at construction.
 */
package in.co.obtato.feelcom.html;

import android.view.View;

import in.co.obtato.feelcom.mainframe.MainActivity;

public class BlogButtonClicker implements View.OnClickListener {
    private MainActivity activity;

    public BlogButtonClicker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeelComHtmlFunctions htmlFunctions = new FeelComHtmlFunctions(activity);
        htmlFunctions.visitBlog();
    }
}
