/*
 * Pairs an event code with an Intent, and code and intents read those two properties.
 */
package com.dravovio.shougong.util.kotlin

import android.content.Intent

/**
 * @Describe: 事件传递
 */
class EventBundle(var eventCode: String, var intent: Intent) {
    //local 分发消息的标识
    val code: String get(){
        return eventCode
    }

    val intents: Intent get() {
        return intent
    }
}
