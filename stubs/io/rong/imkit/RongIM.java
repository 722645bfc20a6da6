/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (host service, not served by any registry).
 * It connects through the RongIMClient stand-in, opens the app's own conversation screen by its
 * rong:// URI, and does the cloud's work in memory for every user of this JVM: a conversation is
 * one per pair of users (what one sends, the other reads once connected), sending needs a
 * connection, and a user's unread count is the messages sent to them that no conversation screen
 * has shown them yet. The ConversationFragment and ConversationListFragment stand-ins show them.
 * Only the members the app calls, plus what the fragments need.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static boolean attachUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();

    /** A new process: the client starts unconnected; the conversations (the cloud's) stay. */
    public static void init(Context context) {
        RongIMClient.init(context);
        userInfoProvider = null;
        attachUserInfo = false;
        INSTANCE.userInfoCache.clear();
        INSTANCE.unreadObservers.clear();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Connects; once connected the unread observers hear the new user's count. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (callback != null) callback.onTokenIncorrect();
            }

            @Override
            public void onSuccess(String userId) {
                if (callback != null) callback.onSuccess(userId);
                INSTANCE.notifyUnread();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    /** When set, a sent message carries its sender's info, so the other user sees the name. */
    public void setMessageAttachedUserInfo(boolean state) {
        attachUserInfo = state;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /** Cached info first, then the app's provider; null when neither knows the id. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) userInfoCache.put(userId, info);
        }
        return info;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title,
                                         CSCustomServiceInfo customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    /** Opens the app's conversation screen: rong://pkg/conversation/type?targetId=..&title=.. */
    public void startConversation(Context context, Conversation.ConversationType type,
                                  String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("targetName", title == null ? "" : title)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void logout() {
        RongIMClient.disconnect();
    }

    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     final Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
        // Reported once on registration, then on every change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unreadObservers.containsKey(observer)) observer.onCountChanged(unreadCount(types));
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    /** Messages to the connected user, in conversations of these types, not yet shown to them. */
    private int unreadCount(Conversation.ConversationType... types) {
        String me = RongIMClient.getCurrentUserId();
        int count = 0;
        for (Chat chat : chats.values()) {
            for (Conversation.ConversationType t : types) {
                if (t.getName().equals(chat.type) && chat.hasMember(me)) count += chat.unread(me);
            }
        }
        return count;
    }

    private void notifyUnread() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> e
                : new ArrayList<>(unreadObservers.entrySet())) {
            e.getKey().onCountChanged(unreadCount(e.getValue()));
        }
    }

    /**
     * The connected user's conversation with this target (one per pair of users), made on first
     * use; the title names the target. Null when not connected.
     */
    public Chat getChat(String type, String targetId, String title) {
        String me = RongIMClient.getCurrentUserId();
        if (me == null || targetId == null) return null;
        String key = type + "/" + (me.compareTo(targetId) < 0 ? me + "/" + targetId : targetId + "/" + me);
        Chat chat = chats.get(key);
        if (chat == null) {
            chat = new Chat(type, me, targetId);
            chats.put(key, chat);
        }
        if (title != null && !title.isEmpty()) chat.names.put(targetId, title);
        return chat;
    }

    /** The connected user's conversations that have messages, latest first. */
    public List<Chat> getChats() {
        String me = RongIMClient.getCurrentUserId();
        List<Chat> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.hasMember(me) && !chat.messages.isEmpty()) list.add(chat);
        }
        Collections.sort(list, new Comparator<Chat>() {
            @Override
            public int compare(Chat a, Chat b) {
                return Long.compare(b.lastTime(), a.lastTime());
            }
        });
        return list;
    }

    /** Sends a text from the connected user into the conversation; null (not sent) when not connected. */
    public Message sendMessage(Chat chat, String text) {
        String sender = RongIMClient.getCurrentUserId();
        if (sender == null || chat == null || !chat.hasMember(sender)) return null;
        Message message = new Message(sender, text, System.currentTimeMillis(),
                attachUserInfo ? getUserInfo(sender) : null);
        chat.messages.add(message);
        chat.read.put(sender, chat.messages.size());
        notifyUnread();
        return message;
    }

    /** The conversation screen showed all its messages to the connected user. */
    public void markRead(Chat chat) {
        String me = RongIMClient.getCurrentUserId();
        if (chat == null || !chat.hasMember(me)) return;
        chat.read.put(me, chat.messages.size());
        notifyUnread();
    }

    /** Name shown for a sender: the info the message carries, else the known user info, else the id. */
    public String displayName(Message message) {
        UserInfo info = message.senderInfo != null ? message.senderInfo : getUserInfo(message.senderId);
        return info != null && info.getName() != null ? info.getName() : message.senderId;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** One conversation between two users, kept by the stand-in. */
    public static class Chat {
        public final String type;
        private final String userA;
        private final String userB;
        /** Names the users were given as the conversation's title, by user id. */
        private final Map<String, String> names = new HashMap<>();
        /** How many of the messages each user has seen. */
        private final Map<String, Integer> read = new HashMap<>();
        public final List<Message> messages = new ArrayList<>();

        Chat(String type, String userA, String userB) {
            this.type = type;
            this.userA = userA;
            this.userB = userB;
        }

        boolean hasMember(String userId) {
            return userId != null && (userId.equals(userA) || userId.equals(userB));
        }

        /** The other user, seen by the connected one. */
        public String targetId() {
            return userA.equals(RongIMClient.getCurrentUserId()) ? userB : userA;
        }

        /** The other user's name, seen by the connected one. */
        public String title() {
            String name = names.get(targetId());
            return name != null ? name : targetId();
        }

        int unread(String userId) {
            int count = 0;
            Integer seen = read.get(userId);
            for (int i = seen == null ? 0 : seen; i < messages.size(); i++) {
                if (!userId.equals(messages.get(i).senderId)) count++;
            }
            return count;
        }

        long lastTime() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).sentTime;
        }
    }

    /** A text message kept in a conversation. */
    public static class Message {
        public final String senderId;
        public final String text;
        public final long sentTime;
        final UserInfo senderInfo;

        Message(String senderId, String text, long sentTime, UserInfo senderInfo) {
            this.senderId = senderId;
            this.text = text;
            this.sentTime = sentTime;
            this.senderInfo = senderInfo;
        }
    }
}
