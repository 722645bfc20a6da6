/*
 * Lays out a two-button confirmation sheet along the bottom edge at full width. ButterKnife.bind
 * in onCreate connects the views from the layout and sends both buttons' clicks into
 * onViewClicked.
 */
package com.dravovio.shougong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovio.shougong.R;

/**
 * Bottom dialog that asks before unfollowing: "unfollow" reports to the ClickListener and closes,
 * "cancel" only closes.
 */
public class AttentionCancelDialog extends Dialog {

    @BindView(R.id.dialog_attention_cancel)
    TextView mDialogAttentionCancel;
    @BindView(R.id.dialog_cancel)
    TextView mDialogCancel;
    /**
     * Optional, and read at click time, so it can be set before or after show.
     */
    private ClickListener mClickListener;

    public AttentionCancelDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attention_cancel);
        ButterKnife.bind(this);
        // Bottom gravity with MATCH_PARENT width makes the dialog span the screen edge to edge,
        // and WRAP_CONTENT keeps it only as tall as its layout.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.dialog_attention_cancel, R.id.dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_attention_cancel:
                // Without a listener the button still closes the dialog, but nothing else happens.
                if (mClickListener != null) {
                    mClickListener.onAttentionCancel();
                }
                dismiss();
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener, and null removes it.
     */
    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onAttentionCancel();
    }
}
