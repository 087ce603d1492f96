/*
 * Holds one chat message as a plain bean. The two-argument constructor stamps the time in
 * milliseconds since the epoch, while the empty constructor leaves text and user null and the time
 * at zero until the setters fill them in.
 */
package in.co.obtato.feelcom.tools.chat;

import java.util.Date;

/**
 * One chat message: its text, the name of the user who wrote it and the time it was written. The
 * empty constructor and the getters and setters keep it in the shape that Firebase object mapping
 * expects.
 */
public class FeelComChatMessage {
    private String messageText;
    private String messageUser;
    private long messageTime;

    public FeelComChatMessage(String messageText, String messageUser)
    {
        this.messageText = messageText;
        this.messageUser = messageUser;
        // The time is taken when the message is made, that is when it is sent.
        this.messageTime = new Date().getTime();
    }

    /**
     * Leaves every field at its default value; the setters must then fill the fields in.
     */
    public FeelComChatMessage()
    {
    }

    public String getMessageText()
    {
        return messageText;
    }
    public void setMessageText(String messageText)
    {
        this.messageText = messageText;
    }

    public String getMessageUser()
    {
        return messageUser;
    }
    public void setMessageUser(String messageUser)
    {
        this.messageUser = messageUser;
    }

    public long getMessageTime()
    {
        return messageTime;
    }
    /**
     * Replaces the creation time, for example on an object made with the empty constructor.
     */
    public void setMessageTime(long messageTime)
    {
        this.messageTime = messageTime;
    }
}
