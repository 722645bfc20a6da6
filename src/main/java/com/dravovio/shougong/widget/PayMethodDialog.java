/*
 * A centered, full-width dialog for choosing between two payment methods and confirming. The
 * choice lives in currentPayMethod and starts at ALIPAY. Tapping an option updates it and re-marks
 * the two option views as selected or not, and tapping the pay button passes the current choice to
 * the ClickListener if one is set. The listener is read at click time, so it can be set before or
 * after the dialog is shown.
 */
package com.dravovio.shougong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovio.shougong.R;

public class PayMethodDialog extends Dialog {

    private Method currentPayMethod = Method.ALIPAY;

    private ClickListener mClickListener;
    @BindView(R.id.pay_alipay)
    TextView mPayAlipay;
    @BindView(R.id.pay_wechat)
    TextView mPayWechat;
    @BindView(R.id.pay)
    Button mPay;

    public PayMethodDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_method);

        // Binding must come after setContentView, since the views are looked up in the content
        // just set; a missing id throws.
        ButterKnife.bind(this);
        Window window = getWindow();

        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Applies the starting choice, so exactly one option shows as selected when the dialog
        // first appears.
        initMethod(currentPayMethod);
    }

    @OnClick({R.id.pay_alipay, R.id.pay_wechat, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_alipay:
                currentPayMethod = Method.ALIPAY;
                initMethod(currentPayMethod);
                break;
            case R.id.pay_wechat:
                currentPayMethod = Method.WECHAT;
                initMethod(currentPayMethod);
                break;
            case R.id.pay:
                if (mClickListener != null) {
                    mClickListener.onPay(currentPayMethod);
                }
                break;
        }

    }

    private void initMethod(Method method) {
        mPayAlipay.setSelected(currentPayMethod == Method.ALIPAY);
        mPayWechat.setSelected(currentPayMethod == Method.WECHAT);
    }

    public enum Method {

        ALIPAY, WECHAT
    }


    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onPay(Method method);
    }
}
