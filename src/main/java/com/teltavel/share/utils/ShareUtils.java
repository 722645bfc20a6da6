package com.teltavel.share.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.teltavel.share.R;

public class ShareUtils {

    private Context context;
    private OnekeyShare oks;
    /**
     * Single shared instance. Each init call hands it the Context of the screen that shares, for
     * the toasts, default strings and show().
     */
    private static ShareUtils shareUtils;

    public static ShareUtils init(Context context) {
        if (shareUtils == null) {
            shareUtils = new ShareUtils(context);
        }
        shareUtils.context = context;
        return shareUtils;
    }

    public ShareUtils(Context context) {
        this.context = context;
        oks = new OnekeyShare();
    }

    public ShareUtils putPlatform(String platform) {
        oks.setPlatform(platform);
        return this;
    }

    public ShareUtils putTitle(String title) {
        oks.setTitle(title);
        return this;
    }

    public ShareUtils putText(String text) {
        oks.setText(text);
        return this;
    }

    public ShareUtils putImageUrl(String imageUrl) {
        // Empty or "http"-containing values are treated as URLs, with empty replaced by
        // default_image_url. Anything else, e.g. "/sdcard/a.jpg", goes to setImagePath as a local
        // file. The other field is cleared, so an image of an earlier share is not sent again.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.contains("http")) {
            oks.setImageUrl(TextUtils.isEmpty(imageUrl) ? context.getString(R.string.default_image_url) : imageUrl);
            oks.setImagePath(null);
        } else {
            oks.setImagePath(imageUrl);
            oks.setImageUrl(null);
        }
        return this;
    }

    public ShareUtils putTargetUrl(String targetUrl) {
        // An empty or null target is replaced by default_target_url in all three URL fields.
        oks.setTitleUrl(TextUtils.isEmpty(targetUrl) ? context.getString(R.string.default_target_url) : targetUrl);
        oks.setUrl(TextUtils.isEmpty(targetUrl) ? context.getString(R.string.default_target_url) : targetUrl);
        oks.setSiteUrl(TextUtils.isEmpty(targetUrl) ? context.getString(R.string.default_target_url) : targetUrl);
        return this;
    }

    public ShareUtils putImageArray(String[] arrayImage) {
        oks.setImageArray(arrayImage);
        return this;
    }

    public void start() {
        // With no platform set, only a platform_none toast is shown and nothing is shared.
        if (!TextUtils.isEmpty(oks.getPlatform())) {
            if (SinaWeibo.NAME.equals(oks.getPlatform())) {
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // A Weibo share needs a valid installed client; otherwise it shows a toast and
                // returns without showing the share UI.
                if (!platform.isClientValid()) {
                    Toast.makeText(context, context.getString(R.string.sina_weibo_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();
            // 分享的评论
            oks.setComment(context.getString(R.string.share_none_discuss));
            // 分享的站点
            oks.setSite(context.getString(R.string.share_site));
            oks.show(context);
        } else {
            Toast.makeText(context, context.getString(R.string.platform_none), Toast.LENGTH_SHORT).show();
        }
    }

}
