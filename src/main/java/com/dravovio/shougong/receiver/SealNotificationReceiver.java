package com.dravovio.shougong.receiver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Handles RongCloud push notifications: it keeps the default display and routes taps itself.
 */
public class SealNotificationReceiver extends PushMessageReceiver {

    /**
     * 消息到达时执行的方法.
     *
     * @param context 应用上下文
     * @param message 收到的消息实体{@link PushNotificationMessage}
     * @return 返回 false 时使用融云已有的通知展示界面; 如果开发者使用自定义通知界面, 请返回 true.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
        // false leaves the notification display to RongCloud's default layout.
        return false;
    }

    /**
     * 通知消息点击时, 会触发此方法
     *
     * @param context 应用上下文
     * @param message 被点击的消息实体{@link PushNotificationMessage}
     * @return 返回 true 表示已自行处理点击事件, 返回 false 时 SDK 会打开默认界面.
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
        // When the app is not active, it is started through the launch intent with position 0, and
        // the message is sent under "extra_bundle_of_conversation". When the app is active,
        // NotificationJumpController opens the chat.
        if (!TDevice.isAppActive(context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_bundle_of_conversation", message);
            intent.putExtra("position", 0);
            // A missing launch activity is only logged, and the method still returns true.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            NotificationJumpController.Companion.create(context).onChatJump(message);
        }
        // true stops the SDK from also opening its default screen.
        return true;
    }
}
