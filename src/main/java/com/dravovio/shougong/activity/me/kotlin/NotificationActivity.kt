package com.dravovio.shougong.activity.me.kotlin

import com.dravovio.shougong.R
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.fragment.me.kotlin.SystemNotificationFragment

/**
 * Message centre opened from the Me tab: the summary of order reminders, system reminders and
 * system notices (SystemNotificationFragment), each leading to its own list.
 */
class NotificationActivity : SwipeBackActivity() {

    override fun getLayoutId(): Int = R.layout.layout_container_intitlebar

    override fun initView() {
        setTitle(getString(R.string.message))
        // After a re-creation the fragment manager has already restored the fragment.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, SystemNotificationFragment())
                    .commitAllowingStateLoss()
        }
    }

    override fun initData() {}
}
