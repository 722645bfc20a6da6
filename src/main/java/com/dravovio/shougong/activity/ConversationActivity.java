package com.dravovio.shougong.activity;

import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * @文件描述：会话页面
 */
public class ConversationActivity extends SwipeBackActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.conversation;
    }

    @Override
    protected void initView() {
        // Falls back to an empty title when "title" is missing or empty, so setTitle never
        // receives null.
        setTitle(TextUtils.isEmpty(getIntent().getData().getQueryParameter("title")) ? "" :
                getIntent().getData().getQueryParameter("title"));
    }

    @Override
    protected void initData() {
        ConversationFragment conversationFragment = new ConversationFragment();
        // An absent query parameter is passed on as null to appendQueryParameter rather than being
        // skipped.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", getIntent().getData().getQueryParameter("targetId"))
                .appendQueryParameter("targetName", getIntent().getData().getQueryParameter("targetName"))
                .appendQueryParameter("title", getIntent().getData().getQueryParameter("title")).build();
        conversationFragment.setUri(uri);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.rong_container, conversationFragment);
        // commit() schedules the add instead of running it at once, so the fragment is attached on
        // a later pass of the main thread.
        transaction.commit();
    }
}
