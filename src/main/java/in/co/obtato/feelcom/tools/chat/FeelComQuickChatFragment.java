/*
 * Shows a shared chat room kept in the Firebase Realtime Database and lets the user post to it.
 * The send button pushes a FeelComChatMessage under the QuickChat path. A FirebaseListAdapter
 * listens to the last 50 entries of that same path and fills each row, coloring the sender name
 * with getColorHex. A progress dialog is shown once the adapter is attached and is hidden from the
 * adapter's onDataChanged callback.
 */
package in.co.obtato.feelcom.tools.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import in.co.obtato.application.R;
import in.co.obtato.common.mainframe.FCMainData;
import in.co.obtato.common.mainframe.MainActivity;
import in.co.obtato.feelcom.support.dialog.FeelComDialogBoxFunctions;

public class FeelComQuickChatFragment extends Fragment {
    View fragmentView;
    MainActivity activity;
    FeelComDialogBoxFunctions dialogBoxFunctions;
    ListView listOfMessages;
    String userName;
    private FirebaseListAdapter<FeelComChatMessage> messageListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        fragmentView = inflater.inflate(R.layout.feelcom_chat_room_layout, container, false);
        activity = (MainActivity) getActivity();
        dialogBoxFunctions = new FeelComDialogBoxFunctions(activity);
        // The previous current class must be copied to parent before it is overwritten; otherwise
        // both would hold this fragment's name.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass;
        FCMainData.currentFragmentClass = this.getClass().getCanonicalName();
        activity.toolbar.setTitle("Piping Calculators Chat");
        listOfMessages = (ListView) fragmentView.findViewById(R.id.list_of_messages);
        ImageButton fab = (ImageButton) fragmentView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText input = (EditText) fragmentView.findViewById(R.id.input);

                // Read the input field and push a new instance
                // of FeelComChatMessage to the Firebase database
                if(!input.getText().toString().isEmpty())
                {
                    // Reset on every send. With no signed-in user, getCurrentUser() returns null,
                    // the chained call throws, and the empty catch keeps Anonymous. A user without
                    // a display name also stays Anonymous.
                    userName = "Anonymous";
                    try {
                        if(FirebaseAuth.getInstance().getCurrentUser().getDisplayName() != null)
                            userName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
                    }
                    catch (Exception error)
                    {
                    }

                    // push() creates a child with a generated time-ordered key, so messages sort
                    // in posting order and the limitToLast(50) query below shows the newest ones.
                    FirebaseDatabase.getInstance()
                            .getReference("Piping Calculators/QuickChat").push()
                            .setValue(new FeelComChatMessage(input.getText().toString(), userName)
                            );
                    input.setText("");
                }
            }
        });

        // Load the list of chat messages.
        Query query = FirebaseDatabase.getInstance().getReference("Piping Calculators/QuickChat")
                .limitToLast(50);

        messageListAdapter = new FirebaseListAdapter<FeelComChatMessage>
                (activity, FeelComChatMessage.class, R.layout.feelcom_chat_message_row, query) {
            @Override
            protected void populateView(View view, FeelComChatMessage chatMessage, int position) {
                // Get references to the views of the message row
                TextView messageText = (TextView) view.findViewById(R.id.message_text);
                TextView messageUser = (TextView) view.findViewById(R.id.message_user);
                TextView messageTime = (TextView) view.findViewById(R.id.message_time);

                // Set their text
                messageUser.setTextColor(Color.parseColor(getColorHex(chatMessage.getMessageUser()))
                );
                messageText.setText(chatMessage.getMessageText());
                messageUser.setText(chatMessage.getMessageUser());

                // Format the date before showing it
                messageTime.setText(DateFormat.format("hh:mm aa",
                        chatMessage.getMessageTime()));
            }

            @Override
            public void onDataChanged() {
                // Hide Progress Dialog
                dialogBoxFunctions.hideProgressDialog();
            }
        };

        listOfMessages.setAdapter(messageListAdapter);

        // Show Progress dialog
        dialogBoxFunctions.showProgressDialog("Please Wait.. Loading Chat.");
        return fragmentView;
    }
    /**
     * Maps a name to one of nine fixed colors by summing its UTF-16 char codes modulo 9, with
     * remainder 0 sent to the last slot. For example, Anonymous sums to 969, 969 % 9 = 6, which
     * gives index 5, #996699. An empty name sums to 0 and gets index 8, #336699. The same name
     * always gets the same color.
     */
    public String getColorHex(String userName)
    {
        String[] colorHexArray = {"#FF6699", "#FF3399", "#ff0099", "#990099", "#993399", "#996699",
                "#999999", "#000033", "#336699" };
        char[] userNameChars = userName.toCharArray();
        int sum = 0;
        for(char chara : userNameChars)
        {
            sum = sum + (int) chara;
        }
        int colorIndex = sum%9;
        if(colorIndex == 0)
            colorIndex = 9;
        colorIndex = colorIndex -1;
        return colorHexArray[colorIndex];
    }
}
