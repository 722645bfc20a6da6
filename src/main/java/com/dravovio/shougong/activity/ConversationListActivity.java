/*
 * Shows the conversationlist layout under the swipe-back base class. Both init hooks are left
 * empty, so the screen consists only of what that layout declares.
 */
package com.dravovio.shougong.activity;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;

/**
 * @文件描述：会话列表页
 */
public class ConversationListActivity extends SwipeBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.conversationlist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
