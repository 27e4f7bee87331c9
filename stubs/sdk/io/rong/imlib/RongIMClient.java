/*
 * Stand-in for the RongCloud IM library's RongIMClient, written from the app's calls
 * (utils/rong/RongUtils), not the vendor's code. The unread count is the sum over the stand-in
 * RongIM's in-memory conversations; the stand-in reports no errors.
 */
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    public static RongIMClient getInstance() {
        return instance;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        for (RongIM.Conversation conversation : RongIM.getInstance().getConversationList()) {
            total += conversation.getUnreadMessageCount();
        }
        callback.onSuccess(total);
    }

    public interface ConnectCallback {
        void onTokenIncorrect();

        void onSuccess(String userId);

        void onError(ErrorCode errorCode);
    }

    public interface ResultCallback<T> {
        void onSuccess(T t);

        void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    // The callbacks name this type; the stand-in never reports an error, so it has no values.
    public enum ErrorCode {
    }
}
