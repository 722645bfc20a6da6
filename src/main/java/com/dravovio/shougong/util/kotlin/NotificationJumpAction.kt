/*
 * Defines string action keys for notification jumps, plus an action array of the keys accepted as
 * jump targets. The array holds 18 of the 19 constants, and ACTION_UNSELL_WORKS is declared but
 * not listed, so a membership test against action returns false for it. The constants are plain
 * val rather than const val, so Java callers reach them through Companion getters.
 */
package com.dravovio.shougong.util.kotlin

/**
 * The class has no instance members, and every key lives in the companion, so no instance is
 * needed to read them.
 */
class NotificationJumpAction {
    companion object {

        // 大赛
        val ACTION_BIGEVENT = "action_bigevent"
        //展示作品
        val ACTION_WORKS = "action_works"
        //取消已出售作品
        val ACTION_UNSELL_WORKS = "action_unsell_works"
        //查看原材料
        val ACTION_MATERIAL = "action_material"
        //查看饰品
        val ACTION_FRAME = "action_frame"
        //查看个人原创
        val ACTION_ORIGINALITY_GLASSES = "action_originality_glasses"
        //查看藏品
        val ACTION_TREASURE = "action_treasure"
        //查看设计
        val ACTION_DESIGN = "action_design"
        //拍摄作品
        val ACTION_TAKE_PICTURE = "action_take_picture"
        //接取订单  师傅
        val ACTION_RECEIVE_INSTRUCT = "action_receive_instruct"
        //持有个人原创
        val ACTION_HOLD_ORIGINALITY = "action_hold_originality"
        //收到询价
        val ACTION_ASK_BUY = "action_ask_buy"
        //系统通知
        val ACTION_SYSTEM_NOTIFICATION = "action_system_notification"
        //进入
        val ACTION_ENTER = "action_enter"
        //对话新手
        val ACTION_NOVICE = "action_novice"
        //订单问题
        val ACTION_ORDER_BY_BUYER = "action_order_by_buyer"
        //小粉丝
        val ACTION_FANS = "action_fans"
        //徒弟订单
        val ACTION_ORDER_BY_SELLER = "action_order_by_seller"
        //消息入口页面
        val ACTION_NOTIFICATION_PARENT = "action_notification_parent"


        // 可跳转的action
        val action = arrayOf(ACTION_WORKS,
                ACTION_FRAME,
                ACTION_MATERIAL,
                ACTION_ORIGINALITY_GLASSES,
                ACTION_TREASURE,
                ACTION_DESIGN,
                ACTION_BIGEVENT,
                ACTION_TAKE_PICTURE,
                ACTION_RECEIVE_INSTRUCT,
                ACTION_HOLD_ORIGINALITY,
                ACTION_ASK_BUY,
                ACTION_SYSTEM_NOTIFICATION,
                ACTION_ENTER,
                ACTION_NOVICE,
                ACTION_ORDER_BY_BUYER,
                ACTION_FANS,
                ACTION_ORDER_BY_SELLER,
                ACTION_NOTIFICATION_PARENT)

    }

}
