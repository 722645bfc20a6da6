/*
 * Sets up a WebView in two separate steps. initWebView sets display, zoom, text encoding and cache
 * options, and installs a WebViewClient that sends links with a non-web scheme to other apps.
 * setModeNormal installs a WebChromeClient that drives an optional progress bar. Each step
 * replaces the view's current client of that kind, so calling either one again overwrites what the
 * earlier call installed.
 */
package com.aldenex.lib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView 的通用设置.
 */
public class WebViewUtils {

    /**
     * 打开 JS 和 DOM 存储, 页面按屏幕宽度缩放; http(s) 链接在本 WebView 内打开,
     * 其他协议 (tel:, mailto:, 应用跳转) 交给系统.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(final Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the next line, the page is laid out at the width its viewport asks for and
        // is first shown zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, but the on-screen zoom buttons are
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the URL itself, so http, https and a null
                // URL all stay in this view.
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // Any other scheme is handed to the system as an ACTION_VIEW Intent; when no
                    // app can take it, the exception is only logged.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // True is returned even when no app was found, so the WebView never tries to load
                // a non-web URL itself.
                return true;
            }
        });
    }

    /**
     * 普通模式: 加载时进度条显示进度, 加载完隐藏.
     */
    public static void setModeNormal(Activity activity, WebView webView, final ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setMax(100);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar == null) {
                    return;
                }
                // A progress of 100 hides the bar and any lower value shows it again, so a later
                // page load brings it back; for example 35 shows the bar at 35 of the maximum of
                // 100.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }
}
