/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (host service, not served by any
 * registry). No cloud: connecting takes the token the app's backend gave, derives the user id from
 * it and reports CONNECTING then CONNECTED on the main thread; disconnecting reports DISCONNECTED.
 * One client a process: init (a new process) drops the connection and the listener. Only the
 * members the app calls.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RongIMClient {

    private static ConnectionStatusListener statusListener;
    private static String currentUserId;

    /** A new process: not connected, nobody listening. */
    public static void init(Context context) {
        statusListener = null;
        currentUserId = null;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * The user id a token stands for: the part before the first ':' (the backend stand-in hands
     * out "lpn&lt;userId&gt;:&lt;secret&gt;"), or the whole token when it has none.
     */
    public static String userIdOf(String token) {
        int i = token.indexOf(':');
        return i > 0 ? token.substring(0, i) : token;
    }

    /** Connects as the token's user (dropping another user first); callbacks arrive on the main thread. */
    public static void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token) || token.trim().isEmpty()) {
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                String userId = userIdOf(token.trim());
                if (currentUserId != null && !currentUserId.equals(userId)) disconnect();
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
                currentUserId = userId;
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) callback.onSuccess(currentUserId);
            }
        });
    }

    /** Drops the connection; a listener hears DISCONNECTED if it was connected. */
    public static void disconnect() {
        boolean wasConnected = currentUserId != null;
        currentUserId = null;
        if (wasConnected) setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** The connected user, or null when not connected. */
    public static String getCurrentUserId() {
        return currentUserId;
    }

    private static void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        if (statusListener != null) statusListener.onChanged(s);
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
