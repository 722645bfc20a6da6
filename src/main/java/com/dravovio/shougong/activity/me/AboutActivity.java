/*
 * Displays a title and an HTML body, both taken from the launching intent. The body from the
 * "project_webdata" extra is placed, together with a style string, into an HTML template resource
 * and loaded into the WebView. Either extra may be absent, and an empty string is used instead.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;

/**
 * 关于我们
 **/

public class AboutActivity extends SwipeBackActivity {

    @BindView(R.id.about_us)
    WebView mAbout;

    private String getTitles() {
        // A missing or empty extra becomes "", so setTitle never receives null.
        return TextUtils.isEmpty(getIntent().getStringExtra("webdata_title")) ? "" : getIntent().getStringExtra("webdata_title");
    }

    private String getWebData() {
        return TextUtils.isEmpty(getIntent().getStringExtra("project_webdata")) ? "" : getIntent().getStringExtra("project_webdata");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setTitle(getTitles());
    }

    @Override
    protected void initData() {
        // getString formats the template with the style and the body as its two arguments before
        // the page is loaded.
        mAbout.loadData(getString(R.string.html, getString(R.string.html_style), getWebData()), "text/html; charset=UTF-8", null);
    }
}
