/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (host service, not served by any registry).
 * No cloud: it connects through the RongIMClient stand-in, opens the app's own conversation
 * screen by its rong:// URI, and keeps the messages sent in each conversation in memory, where
 * the ConversationFragment and ConversationListFragment stand-ins show them. Nobody else writes,
 * so the unread count is always 0. Only the members the app calls, plus what the fragments need.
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

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final List<IUnReadMessageObserver> unreadObservers = new ArrayList<>();

    /** Nothing to set up: there is no cloud and messages live in memory. */
    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    /** Messages carry no user info here; names come from the cache or the provider. */
    public void setMessageAttachedUserInfo(boolean state) {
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
                                                     Conversation.ConversationType... types) {
        unreadObservers.add(observer);
        // Reported once on registration, like the SDK; nothing ever arrives unread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (unreadObservers.contains(observer)) observer.onCountChanged(0);
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    /** The conversation with this target, made on first use; a later title replaces the old. */
    public Chat getChat(String type, String targetId, String title) {
        String key = type + "/" + targetId;
        Chat chat = chats.get(key);
        if (chat == null) {
            chat = new Chat(type, targetId);
            chats.put(key, chat);
        }
        if (title != null && !title.isEmpty()) chat.title = title;
        return chat;
    }

    /** Conversations that have messages, latest first. */
    public List<Chat> getChats() {
        List<Chat> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (!chat.messages.isEmpty()) list.add(chat);
        }
        Collections.sort(list, new Comparator<Chat>() {
            @Override
            public int compare(Chat a, Chat b) {
                return Long.compare(b.lastTime(), a.lastTime());
            }
        });
        return list;
    }

    /** Keeps a text sent by the current user in the conversation. */
    public Message sendMessage(Chat chat, String text) {
        String sender = RongIMClient.getCurrentUserId();
        Message message = new Message(sender, text, System.currentTimeMillis());
        chat.messages.add(message);
        return message;
    }

    /** Name shown for a sender: the user info's name, else the id ("我" when not connected). */
    public String displayName(String userId) {
        if (userId == null) return "我";
        UserInfo info = getUserInfo(userId);
        return info != null && info.getName() != null ? info.getName() : userId;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** One conversation kept by the stand-in. */
    public static class Chat {
        public final String type;
        public final String targetId;
        public String title;
        public final List<Message> messages = new ArrayList<>();

        Chat(String type, String targetId) {
            this.type = type;
            this.targetId = targetId;
            this.title = targetId;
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

        Message(String senderId, String text, long sentTime) {
            this.senderId = senderId;
            this.text = text;
            this.sentTime = sentTime;
        }
    }
}
