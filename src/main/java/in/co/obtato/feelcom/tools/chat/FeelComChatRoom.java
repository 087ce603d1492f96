/*
 * Holds one chat topic string; the no-argument constructor leaves it null until setChatTopic is
 * called.
 */
package in.co.obtato.feelcom.tools.chat;

public class FeelComChatRoom {
    private String chatTopic;

    public FeelComChatRoom(String topic)
    {
        this.chatTopic = topic;
    }

    public FeelComChatRoom()
    {
    }

    public String getChatTopic()
    {
        return this.chatTopic;
    }
    public void setChatTopic(String topic)
    {
        this.chatTopic = topic;
    }
}
