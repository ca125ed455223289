package chatgpt.ChatGPTAiVoiceChatBot;

/**
 * One row of the chat: its text and who sent it.
 */
public class Message {

    public static final String SENT_BY_ME = "me";

    private final String message;
    private final String sentBy;

    public Message(String message, String sentBy) {
        this.message = message;
        this.sentBy = sentBy;
    }

    public String getMessage() {
        return message;
    }

    public String getSentBy() {
        return sentBy;
    }
}
