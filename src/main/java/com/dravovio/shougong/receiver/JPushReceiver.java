package com.dravovio.shougong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dravovio.shougong.activity.me.kotlin.AvailableNotificationDetailActivity;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.Track;
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity;
import com.dravovio.shougong.util.kotlin.NotificationByJPushParentEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles JPush broadcasts. It logs registrations and custom messages, refreshes the unread badge,
 * and routes notification taps.
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            Track.i("极光SDK 向服务器注册返回的全局唯一ID = " + intent.getExtras().getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Track.i("极光SDK 收到了自定义消息");
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
            Track.i("title = " + intent.getExtras().getString(JPushInterface.EXTRA_TITLE));
            Track.i("message = " + intent.getExtras().getString(JPushInterface.EXTRA_MESSAGE));
            Track.i("extra = " + intent.getExtras().getString(JPushInterface.EXTRA_EXTRA));
            Track.i("content_type = " + intent.getExtras().getString(JPushInterface.EXTRA_CONTENT_TYPE));
            Track.i("富媒体通消息推送下载后的文件路径和文件名 = " + intent.getExtras().getString(JPushInterface.EXTRA_RICHPUSH_FILE_PATH));
            Track.i("唯一标识消息的 ID, 可用于上报统计等 = " + intent.getExtras().getString(JPushInterface.EXTRA_MSG_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Track.i("极光SDK 收到了通知");
            Track.i("保存服务器推送下来的通知的标题 = " + intent.getExtras().getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            Track.i("保存服务器推送下来的通知内容 = " + intent.getExtras().getString(JPushInterface.EXTRA_ALERT));
            Track.i("保存服务器推送下来的附加字段 = " + intent.getExtras().getString(JPushInterface.EXTRA_EXTRA));
            Track.i("通知栏的Notification ID，可以用于清除Notification = " + intent.getExtras().getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            Track.i("对应 API 消息内容的 content_type 字段。 = " + intent.getExtras().getString(JPushInterface.EXTRA_CONTENT_TYPE));
            Track.i("唯一标识消息的 ID, 可用于上报统计等 = " + intent.getExtras().getString(JPushInterface.EXTRA_MSG_ID));
            // Posts a plain String event, so subscribers must match the exact text
            // "notification_badgeview".
            EventBus.getDefault().post("notification_badgeview");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e("JPush", "JPush info" + intent.getExtras().getString(JPushInterface.EXTRA_ALERT));
            //用户点击通知栏
            //接受到一条消息后，需要重新加载未读消息
            EventBus.getDefault().post("notification_badgeview");
            // EXTRA_EXTRA holds a JSON parent whose extMessage is itself JSON, so it is parsed
            // twice. Without this extra, a tap only refreshes the badge.
            if (intent.getExtras().getString(JPushInterface.EXTRA_EXTRA) != null) {
                NotificationByJPushParentEntity entityParent = StringUtil.fromJson(intent.getExtras().getString(JPushInterface.EXTRA_EXTRA), NotificationByJPushParentEntity.class);
                NotificationByJPushJumpControllerEntity entity = StringUtil.fromJson(entityParent.getExtMessage(), NotificationByJPushJumpControllerEntity.class);
                // If the inner parse yields null, no screen is opened.
                if (entity != null) {
                    // When the app is not active, it is started through its launch intent,
                    // carrying the entity and position 1 for the launch screen to handle.
                    // Otherwise the detail screen is opened directly.
                    if (!TDevice.isAppActive(context)) {
                        Intent intentMain = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        // NEW_TASK is needed because a receiver's context is not an Activity.
                        intentMain.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentMain.putExtra("extra_bundle", entity);
                        intentMain.putExtra("position", 1);
                        context.startActivity(intentMain);

                    } else {
                        Intent intentMenuDetail = new Intent(context, AvailableNotificationDetailActivity.class);
                        // The load-type extra tells the detail screen that the entity came from
                        // JPush.
                        intentMenuDetail.putExtra(AvailableNotificationDetailActivity.Companion.getLOAD_TYPE(), AvailableNotificationDetailActivity.Companion.getJPUSH_LOAD());
                        intentMenuDetail.putExtra("extra_bundle", entity);
                        intentMenuDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentMenuDetail);
                    }
                }
            }
        }
    }
}
