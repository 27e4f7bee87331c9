/*
 * Stand-in for the RongCloud IM library's Message, written from the app's calls
 * (utils/rong/RongUtils' receive listener), not the vendor's code: a text from the user
 * targetId, which is also the conversation it belongs to.
 */
package io.rong.imlib.model;

public class Message {
    private final String targetId;
    private final String content;

    public Message(String targetId, String content) {
        this.targetId = targetId;
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }
}
