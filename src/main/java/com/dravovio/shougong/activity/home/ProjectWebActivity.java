/*
 * Shows a web page whose title and address come from intent extras. The WebView is set up in
 * initView and loaded in initData, so it is configured before the first request. The back key
 * steps back through the page history before leaving the screen.
 */
package com.dravovio.shougong.activity.home;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity;
import com.aldenex.lib.utils.WebViewUtils;

/**
 * 链接的网页详情
 */
public class ProjectWebActivity extends BaseActivity {

  @BindView(R.id.webView)
  WebView mWebView;
  @BindView(R.id.progressbar)
  ProgressBar mProgressBar;

  /**
   * Each getter returns an empty string when its extra is missing or empty, so setTitle and
   * loadUrl never get null. getLogo is not called anywhere in this class.
   */
  private String getTitles() {
    return TextUtils.isEmpty(getIntent().getStringExtra("webdata_title")) ? "" : getIntent().getStringExtra("webdata_title");
  }

  private String getLink() {
    return TextUtils.isEmpty(getIntent().getStringExtra("web_link")) ? "" : getIntent().getStringExtra("web_link");
  }

  private String getLogo() {
    return TextUtils.isEmpty(getIntent().getStringExtra("web_image")) ? "" : getIntent().getStringExtra("web_image");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_web_link;
  }

  @Override
  protected void initView() {
    WebViewUtils.initWebView(this, mWebView);
  }

  @Override
  protected void initData() {
    setTitle(getTitles());
    mWebView.loadUrl(getLink());
    WebViewUtils.setModeNormal(this, mWebView, mProgressBar);
  }

  @Override
  public void onBackPressed() {
    // The null check covers a back press that happens before or after binding. Once history is
    // exhausted, the normal activity back handling takes over.
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
