/*
 * Shows a bottom dialog listing the given strings; tapping one reports its position to the
 * OnMultiClickListener and closes the dialog, while the cancel button only closes it. The list is
 * kept from the constructor and used in onCreate. onCreate inflates the layout, binds
 * mRecyclerView through ButterKnife, pins the window to the bottom at full width and attaches a
 * MultiSelectAdapter. The adapter reads the outer mSelectTexts and listener directly.
 */
package com.dravovio.shougong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;

import java.util.List;

/**
 * 多选提示Dialog
 */

public class MultiselectDialog extends Dialog {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private OnMultiClickListener listener;
    private List<String> mSelectTexts;

    public MultiselectDialog(@NonNull Context context, List<String> selectTexts) {
        super(context, R.style.DialogStyle);
        mSelectTexts = selectTexts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_select);
        ButterKnife.bind(this);

        Window d = getWindow(); // 获取对话框窗口
        d.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams p = d.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        d.setAttributes(p); // 设置生效

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.bg_line_divider));
        mRecyclerView.setAdapter(new MultiSelectAdapter(getContext(), R.layout.item_multi_select, mSelectTexts));
    }

    /**
     * Must be set before any item is tapped, because the item click calls the listener without a
     * null check.
     */
    public void setOnMultiClickListener(OnMultiClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.dialog_alert_cancel)
    public void onClick() {
        dismiss();
    }

    public interface OnMultiClickListener {
        void onSelected(int position);
    }

    public class MultiSelectAdapter extends BaseRecyclerAdapter<String> {

        public MultiSelectAdapter(Context context, int layoutResId, List<String> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, String item) {
            viewHolder.setText(R.id.item_select_text, item);
            // The position is found by value, so every copy of a duplicated string reports its
            // first index: for ["A", "B", "A"], tapping the third row gives 0.
            int index = mSelectTexts.indexOf(item);
            viewHolder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The listener is told first, and the dialog is dismissed after it returns.
                    listener.onSelected(index);
                    dismiss();
                }
            });
        }
    }
}
