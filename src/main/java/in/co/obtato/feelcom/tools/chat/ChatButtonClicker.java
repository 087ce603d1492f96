/*
 * Click listener that, on every click, opens the quick chat through a new FeelComChatFunctions
 * built on the activity it was constructed with.
 */
package in.co.obtato.feelcom.tools.chat;

import android.view.View;

import in.co.obtato.common.mainframe.MainActivity;

public class ChatButtonClicker implements View.OnClickListener
{
    private MainActivity activity;
    public ChatButtonClicker(MainActivity givenActivity)
    {
        this.activity = givenActivity;
    }

    @Override
    public void onClick(View view) {
        FeelComChatFunctions feelComChatFunctions = new FeelComChatFunctions(activity);
        feelComChatFunctions.showQuickChat();
    }
}
