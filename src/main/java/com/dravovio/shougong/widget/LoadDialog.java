/*
 * Shows a loading dialog whose only content is an optional message line. The constructor applies a
 * dialog theme, inflates dialog_layout, sizes the window and finds the message view, so setMessage
 * works right after construction. Every show overload funnels into show(String, boolean), which
 * shows the dialog first and then applies the message and cancel settings. show and dismiss cast
 * the context to Activity, so the dialog must be created with an Activity.
 */
package com.dravovio.shougong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravovio.shougong.R;

/**
 * 提示框
 */
public class LoadDialog extends Dialog {

    private TextView tvMsg;
    private Context mContext;

    public LoadDialog(Context context) {
        super(context);
        mContext = context;
        getContext().setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);

        setContentView(R.layout.dialog_layout);
        setParams();
        tvMsg = findViewById(R.id.msg);
    }


    /**
     * Null or empty text hides the message view entirely instead of leaving a blank line;
     * returning this lets calls be chained.
     */
    public LoadDialog setMessage(String tipMsg) {
        if (!TextUtils.isEmpty(tipMsg)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(tipMsg);
        } else
            tvMsg.setVisibility(View.GONE);
        return this;
    }

    public LoadDialog setCanceled(boolean cancel) {
        this.setCancelable(cancel);
        return this;
    }

    public LoadDialog setCancelOnTouchOutside(boolean cancel) {
        this.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Applies one flag to both back-key cancelling and outside-touch cancelling.
     */
    public LoadDialog setCancels(boolean outside) {
        this.setCancelable(outside);
        this.setCanceledOnTouchOutside(outside);
        return this;
    }

    /**
     * For example, a 1080 px wide display gives (int)(1080 * 0.7) = 756 px.
     */
    private void setParams() {
        /*
         * 获取对话框的窗口对象及参数对象以修改对话框的布局设置
         */
        WindowManager wm = getWindow().getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        Window window = getWindow();
        window.setAttributes(lp);
        window.getDecorView().getBackground().setAlpha(0); // 设置背景完全透明
    }

    @Override
    public void show() {
        show(null);
    }


    public void show(String string) {
        show(string, true);
    }

    public void show(int stringId) {
        String string = mContext.getResources().getString(stringId);
        show(string, true);
    }

    public void show(String string, boolean isCancelable) {
        // The call is skipped while the owning Activity is finishing and also when the dialog is
        // already showing, so a repeated show neither stacks nor replaces the message.
        if (!((Activity) mContext).isFinishing()) {
            if (this != null && !this.isShowing()) {
                super.show();
                setMessage(string);
                setCancels(isCancelable);
            }
        }
    }

    @Override
    public void dismiss() {
        if (!((Activity) mContext).isFinishing()) {
            if (this != null && this.isShowing()) {
                super.dismiss();
            }
        }
    }
}
