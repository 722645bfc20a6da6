/*
 * Shows a bottom dialog for a product, with a picture, a price button and a close button. onCreate
 * inflates dialog_no_goods, binds the views through ButterKnife and stretches the window to full
 * width at the bottom. The views are bound only then, so setImageUrl does nothing until the dialog
 * has been created, normally by its first show. Clicks on the price or the close icon go through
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.util.GlideUtils;

public class NoGoodsDialog extends Dialog {
    @BindView(R.id.dialog_dismiss)
    ImageView mDialogDismiss;
    @BindView(R.id.dialog_good_pic)
    ImageView mDialogGoodPic;
    @BindView(R.id.dialog_good_price)
    TextView mDialogGoodPrice;
    private ClickListener mClickListener;
    private Context mContext;

    public NoGoodsDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_goods);
        ButterKnife.bind(this);

        Window d = getWindow(); // 获取对话框窗口
        d.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams p = d.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度铺满屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        d.setAttributes(p); // 设置生效
    }

    public void setImageUrl(String url) {
        if(mDialogGoodPic != null){
            GlideUtils.getInstance().loadImage(getContext(),mDialogGoodPic,url);
        }
    }

    @OnClick({R.id.dialog_good_price, R.id.dialog_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This case has no break, so tapping the price calls onRequestBuy and then falls
            // through to dismiss the dialog as well.
            case R.id.dialog_good_price:
                if (mClickListener != null) {
                    mClickListener.onRequestBuy();
                }
            case R.id.dialog_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * The listener is optional: with none set, tapping the price only dismisses the dialog.
     */
    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onRequestBuy();
    }
}
