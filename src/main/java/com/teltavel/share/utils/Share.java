/*
 * Collects share content through chained setters and, in to(), opens a DialogShareUtils. Choosing
 * a platform passes that platform and the collected fields to ShareUtils and starts the share.
 * Choosing copy link puts targetUrl on the clipboard and shows a confirmation toast. Each choice
 * dismisses the dialog first. The fields are read when an entry is tapped, not when to() is
 * called.
 */
package com.teltavel.share.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavel.share.R;
import com.teltavel.share.event.SharePojo;

public class Share {

    private String title;
    private String imageUrl;
    private String text;
    private String targetUrl;
    private String[] imageArray;

    /**
     * 链接标题
     */
    public Share setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 链接图片地址
     */
    public Share setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * 分享摘要
     */
    public Share setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 链接url
     */
    public Share setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public Share setImageArray(String[] imageArray) {
        this.imageArray = imageArray;
        return this;
    }

    /**
     * 显示分享对话框
     */
    public void to(final Context context) {

        // A new dialog is made for each call; show() runs before the listener is set, which works
        // because taps read the listener only when they happen.
        final DialogShareUtils dialogShareUtils = new DialogShareUtils(context);
        dialogShareUtils.show();
        dialogShareUtils.setOnItemClickListener(new DialogShareUtils.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int pos, SharePojo sharePojo) {
                dialogShareUtils.dismiss();
                ShareUtils
                        .init(view.getContext())
                        .putPlatform(sharePojo.platform)
                        .putTitle(title)
                        .putImageUrl(imageUrl)
                        .putText(text)
                        .putTargetUrl(targetUrl)
                        .putImageArray(imageArray)
                        .start();
            }

            @Override
            public void onItemByBrowser(int position) {
                dialogShareUtils.dismiss();
            }

            @Override
            public void onItemByCopyLink(int position) {
                dialogShareUtils.dismiss();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies targetUrl as given; unlike ShareUtils.putTargetUrl, an empty value is not
                // replaced with a default link.
                cmb.setText(targetUrl);
                Toast.makeText(context, context.getString(R.string.copy_clipborad), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
