/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (host service, not served): holds
 * what the app fills in; show() hands it to the chosen platform, and as no platform's client is
 * installed on this host the share fails and says so in a toast (the SDK's default callback).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public String getPlatform() {
        return (String) params.get("platform");
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageArray(String[] imageArray) {
        params.put("imageArray", imageArray);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    /** No authorization ever happens here. */
    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(getPlatform());
        if (!platform.isClientValid()) {
            Toast.makeText(context, "分享失败：未安装" + platform.getName() + "客户端", Toast.LENGTH_SHORT).show();
        }
    }
}
