/*
 * Stand-in for the RongCloud IM kit's RongIM, written from the app's calls (utils/rong/RongUtils,
 * UserStatusHandler, MainActivity, PersonalInfoActivity, OfficialPersonalInfoActivity), not the
 * vendor's code. Everything is in memory on this device: connect succeeds for a non-empty token
 * and reports onTokenIncorrect for an empty one; startPrivateChat opens (or reopens) a
 * conversation in a plain list and reads it, showing no screen; receive(Message) is the
 * stand-in's way in for a message sent to this device: it counts as unread until its chat is
 * opened. getConversationList() and Conversation are all a conversation list needs.
 */
package io.rong.imkit;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private static UserInfoProvider userInfoProvider;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<Conversation> conversations = new ArrayList<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context context) {
        // Nothing to set up: the stand-in keeps everything in memory.
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onTokenIncorrect();
        } else {
            callback.onSuccess(token);
        }
    }

    public static RongIM getInstance() {
        return instance;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Conversation conversation = conversation(targetId);
        if (title != null) {
            conversation.title = title;
        }
        conversation.unreadMessageCount = 0;
    }

    public void logout() {
        conversations.clear();
    }

    /**
     * The conversations of this device, the latest first.
     */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    /**
     * Hands this device a message from message.getTargetId(), on the main thread: it becomes that
     * conversation's latest message, counts as unread, and goes to the receive listener.
     */
    public void receive(final Message message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Conversation conversation = conversation(message.getTargetId());
                conversation.latestMessage = message;
                conversation.unreadMessageCount++;
                if (onReceiveMessageListener != null) {
                    onReceiveMessageListener.onReceived(message, 0);
                }
            }
        });
    }

    // Finds or starts the conversation with targetId and puts it first. A new one asks the user
    // info provider about targetId unless the cache knows it.
    private Conversation conversation(String targetId) {
        Conversation found = null;
        for (Conversation conversation : conversations) {
            if (conversation.targetId.equals(targetId)) {
                found = conversation;
            }
        }
        if (found == null) {
            found = new Conversation(targetId);
            if (!userInfoCache.containsKey(targetId) && userInfoProvider != null) {
                UserInfo userInfo = userInfoProvider.getUserInfo(targetId);
                if (userInfo != null) {
                    refreshUserInfoCache(userInfo);
                }
            }
        }
        conversations.remove(found);
        conversations.add(0, found);
        return found;
    }

    public static class Conversation {
        private final String targetId;
        private String title;
        private int unreadMessageCount;
        private Message latestMessage;

        private Conversation(String targetId) {
            this.targetId = targetId;
        }

        public String getTargetId() {
            return targetId;
        }

        /**
         * The cached user's name, else the title the chat was started with, else the target id.
         */
        public String getConversationTitle() {
            UserInfo userInfo = instance.userInfoCache.get(targetId);
            if (userInfo != null && userInfo.getName() != null) {
                return userInfo.getName();
            }
            return title != null ? title : targetId;
        }

        /**
         * The cached user's portrait, or null.
         */
        public Uri getPortraitUri() {
            UserInfo userInfo = instance.userInfoCache.get(targetId);
            return userInfo != null ? userInfo.getPortraitUri() : null;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }

        /**
         * The last message received in this conversation, or null.
         */
        public Message getLatestMessage() {
            return latestMessage;
        }
    }
}
