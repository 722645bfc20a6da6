/*
 * Shows a dialog anchored to the bottom of the screen and stretched to full width, with a grid of
 * five share targets: WeChat, Sina Weibo, WeChat Moments, QQ and copy link. onCreate builds the
 * list in initTab, binds it through ShareAdapter and forwards taps to the OnItemClickListener set
 * by the caller. A tap at position 4 goes to onItemByCopyLink; every other position goes to
 * onItemClicked with its SharePojo. The listener is read when a tap happens, so it may be set
 * after show().
 */
package com.teltavel.share.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavel.share.R;
import com.teltavel.share.event.SharePojo;

import java.util.LinkedList;

/**
 * 分享列表(对话框)
 */

public class DialogShareUtils extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * Filled by initTab in onCreate; the adapter and the click handler index into it, so it is
     * null until the dialog is first shown.
     */
    private LinkedList<SharePojo> shareList;

    /**
     * Nullable because the layout may lack share_cancel; the click listener is attached only when
     * the view is found.
     */
    @Nullable
    private View cancelAction;

    private ShareAdapter shareAdapter;

    /**
     * May be null; taps do nothing until it is set.
     */
    private OnItemClickListener onItemClickListener;


    /**
     * Uses the DialogShare style; the context is kept for strings and row inflation.
     */
    public DialogShareUtils(Context context) {
        super(context, R.style.DialogShare);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share);

        Window dialogWindow = getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog a sheet across the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);

        shareTab = findViewById(R.id.share_tab);
        // An empty ColorDrawable replaces the grid's default selector, so pressed cells show no
        // highlight.
        shareTab.setSelector(new ColorDrawable());
        cancelAction = findViewById(R.id.share_cancel);
        if (cancelAction != null) {
            cancelAction.setOnClickListener(this);
        }

        // initTab must run before the adapter is attached, since getCount reads shareList.
        initTab();
        shareAdapter = new ShareAdapter();
        shareTab.setAdapter(shareAdapter);
        shareTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    switch (position) {
                        // Position 4 is the copy-link entry built last in initTab; reordering that
                        // list requires changing this case.
                        case 4:
                            onItemClickListener.onItemByCopyLink(position);
                            break;
                        default:
                            onItemClickListener.onItemClicked(view, position, shareList.get(position));
                            break;
                    }
                }
            }
        });

    }

    private void initTab() {
        shareList = new LinkedList<>();
        SharePojo sharePojo;
        // Entries are built in a fixed order; each platform string is later handed to
        // ShareUtils.putPlatform as the platform name.
        for (int i = 0; i < 5; i++) {
            sharePojo = new SharePojo();
            switch (i) {
                case 0:
                    sharePojo.logo = R.drawable.click_wechat;
                    sharePojo.title = context.getString(R.string.ssdk_wechat);
                    sharePojo.platform = "Wechat";
                    break;
                case 1:
                    sharePojo.logo = R.drawable.click_sina_blog;
                    sharePojo.title = context.getString(R.string.ssdk_sinaweibo);
                    sharePojo.platform = "SinaWeibo";
                    break;
                case 2:
                    sharePojo.logo = R.drawable.click_wechat_moments;
                    sharePojo.title = context.getString(R.string.ssdk_wechatmoments);
                    sharePojo.platform = "WechatMoments";
                    break;
                case 3:
                    sharePojo.logo = R.drawable.click_qq;
                    sharePojo.title = context.getString(R.string.ssdk_qq);
                    sharePojo.platform = "QQ";
                    break;
                case 4:
                    sharePojo.logo = R.drawable.click_copy_link;
                    sharePojo.title = context.getString(R.string.ssdk_copy_link);
                    sharePojo.platform = "CopyLink";
                    break;
            }
            shareList.add(sharePojo);
        }
    }

    @Override
    public void show() {
        // Skips super.show() when the dialog is already showing, so calling show() twice has no
        // effect.
        if (this != null && !this.isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing; both the cancel button and the tap
        // handlers in Share call this.
        if (this != null && this.isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_cancel) {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Grid of share targets, looked up in onCreate.
     */
    private GridView shareTab;

    public class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareList.size();
        }

        @Override
        public Object getItem(int position) {
            return shareList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handler works from position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its ViewHolder tag, so inflation and view lookup
            // happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_share, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.bindTabView(shareList.get(position).logo, shareList.get(position).title);
            return convertView;
        }

        public class ViewHolder {
            public ImageView shareLogo;
            public TextView shareTitle;

            public ViewHolder(View view) {
                shareLogo = view.findViewById(R.id.share_logo);
                shareTitle = view.findViewById(R.id.share_title);
            }

            public void bindTabView(int logo, String title) {
                shareLogo.setImageResource(logo);
                shareTitle.setText(title);
            }
        }
    }

    /**
     * Callbacks for grid taps; onItemClicked receives the SharePojo of the tapped entry so the
     * caller knows its platform.
     */
    public interface OnItemClickListener {
        void onItemClicked(View view, int position, SharePojo sharePojo);

        void onItemByBrowser(int position);

        void onItemByCopyLink(int position);
    }
}
