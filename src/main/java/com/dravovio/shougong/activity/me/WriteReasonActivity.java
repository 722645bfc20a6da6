/*
 * One text-entry screen serves five order actions: replying to a return or refund request, denying
 * a buyer's return or refund request, and writing an evaluation. The "type" intent extra picks the
 * labels shown in initView. On confirm it also picks which controller method receives the trimmed
 * reason with the order id, plus the contact id for denials. initData registers a result callback
 * for each of the five actions on the buyer-side and seller-side controllers. Success shows a
 * toast and opens BuyOrderActivity, or ConsignOrderActivity after a denial; failure shows the
 * returned message.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.BuyerControllByOrderImpl;
import com.dravovio.shougong.impl.SellerControllByOrderImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.widget.NToast;

public class WriteReasonActivity extends SwipeBackActivity {

    /**
     * Accepted values of the "type" extra; each one selects a label set in initView and a
     * controller call in onViewClicked.
     */
    public static final int REPLY_RETURN_GOODS = 1;//回复卖家退货申请
    public static final int REPLY_REFUND = 2;//回复卖家退款申请
    public static final int DENIAL_RETURN_GOODS = 3;//拒绝买家退货申请
    public static final int DENIAL_REFUND = 4;//拒绝买家退款申请
    public static final int EVALUATION_GOODS = 5;//"评价"


    /**
     * Name of the extra that holds the action type; getType reads the same literal.
     */
    public static final String CONSTANTS_TYPE = "type";
    @BindView(R.id.reason_title)
    TextView mReasonTitle;
    @BindView(R.id.reason_content)
    EditText mReasonContent;
    @BindView(R.id.confirm)
    TextView mConfirm;
    /**
     * Buyer-side controller: the return reply, the refund reply and the evaluation go through it,
     * and initData sets their callbacks.
     */
    private BuyerControllByOrderImpl mControllByOrderImpl = new BuyerControllByOrderImpl();
    /**
     * Seller-side controller for the two denial actions, which also send the contact id.
     */
    private SellerControllByOrderImpl mSellerControllByOrderImpl = new SellerControllByOrderImpl();

    /**
     * Chosen in initView; title is also reused as the toast text when confirm is pressed with an
     * empty reason.
     */
    private String overallTitle, title, hint, btn;

    /**
     * An absent extra yields REPLY_RETURN_GOODS; a present value is returned as is, even outside
     * 1..5.
     */
    private int getType() {
        return getIntent().getIntExtra("type", REPLY_RETURN_GOODS);
    }

    private String getPurchaseOrderId() {
        // A null or empty extra becomes "", so the controller calls never receive null for the
        // order id.
        return TextUtils.isEmpty(getIntent().getStringExtra("order_id")) ? "" : getIntent().getStringExtra("order_id");
    }

    /**
     * Same fallback as the order id; only the denial actions read this value.
     */
    private String getContactId() {
        return TextUtils.isEmpty(getIntent().getStringExtra("contact_id")) ? "" : getIntent().getStringExtra("contact_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_reason;
    }

    @Override
    protected void initView() {
        // A type outside 1..5 matches no case, so the four strings keep whatever they held (null
        // on first run) when applied below.
        switch (getType()) {
            case REPLY_RETURN_GOODS:
                mReasonTitle.setVisibility(View.VISIBLE);
                overallTitle = getString(R.string.order_reply_refund_goods);
                title = getString(R.string.order_return_goods_tag);
                hint = getString(R.string.order_return_goods_reason_hint);
                btn = getString(R.string.order_return_goods_btn);
                break;
            case REPLY_REFUND:
                mReasonTitle.setVisibility(View.VISIBLE);
                overallTitle = getString(R.string.order_reply_refund_amount);
                title = getString(R.string.order_refund_tag);
                hint = getString(R.string.order_refund_hint);
                btn = getString(R.string.order_refund_btn);
                break;
            case DENIAL_RETURN_GOODS:
                mReasonTitle.setVisibility(View.VISIBLE);
                overallTitle = getString(R.string.order_denial_refund_goods);
                title = getString(R.string.order_denial_return_goods_tag);
                hint = getString(R.string.order_denial_hint);
                btn = getString(R.string.order_confirm);
                break;
            case DENIAL_REFUND:
                mReasonTitle.setVisibility(View.VISIBLE);
                overallTitle = getString(R.string.order_denial_refund_amount);
                title = getString(R.string.order_denial_refund_tag);
                hint = getString(R.string.order_denial_hint);
                btn = getString(R.string.order_confirm);
                break;
            case EVALUATION_GOODS:
                // Evaluation hides the tag label, but the title string is still set on it and
                // still serves as the empty-input prompt.
                mReasonTitle.setVisibility(View.GONE);
                overallTitle = getString(R.string.evaluate);
                title = getString(R.string.evaluate);
                hint = getString(R.string.evaluation_hint);
                btn = getString(R.string.evaluation_btn);
                break;
        }
        setTitle(overallTitle);
        mReasonTitle.setText(title);
        mReasonContent.setHint(hint);
        mConfirm.setText(btn);
    }

    @Override
    protected void initData() {
        // All five callbacks are registered whatever the type; the one that matters is the one
        // paired with the call made on confirm.
        replyReturnGoods();
        replyRefund();
        denialReturnGoods();
        denialRefund();
        evaluateGoods();
    }

    @OnClick({R.id.confirm})
    public void onViewClicked(View view) {
        // Trimmed first, so a reason made only of spaces counts as empty.
        String reason = mReasonContent.getText().toString().trim();
        // For an empty reason the screen's tag label is shown as a toast and no request is sent.
        if (TextUtils.isEmpty(reason))
            NToast.build(this).show(title);
        else {
            switch (view.getId()) {
                case R.id.confirm:
                    // The type is read again from the intent, so the action matches the labels set
                    // in initView.
                    switch (getType()) {
                        case REPLY_RETURN_GOODS:
                            if (mControllByOrderImpl != null)
                                mControllByOrderImpl.onReplyReturnGoods(this, getPurchaseOrderId(), reason);
                            break;
                        case REPLY_REFUND:
                            if (mControllByOrderImpl != null)
                                mControllByOrderImpl.onReplyRefund(this, getPurchaseOrderId(), reason);
                            break;
                        case DENIAL_RETURN_GOODS:
                            if (mControllByOrderImpl != null)
                                mSellerControllByOrderImpl.onDenialReturnGoods(this, getPurchaseOrderId(), getContactId(), reason);
                            break;
                        case DENIAL_REFUND:
                            if (mControllByOrderImpl != null)
                                mSellerControllByOrderImpl.onDenialRefund(this, getPurchaseOrderId(), getContactId(), reason);
                            break;
                        case EVALUATION_GOODS:
                            if (mControllByOrderImpl != null)
                                mControllByOrderImpl.onEvaluateGoods(this, getPurchaseOrderId(), reason);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 回复卖家退货申请
     */
    private void replyReturnGoods() {
        // On success the returned data is ignored: a toast with the true flag is shown, then the
        // buyer order list opens.
        mControllByOrderImpl.setReturnGoodsCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                NToast.build(WriteReasonActivity.this).show(getString(R.string.order_reply_return_goods_success), true);
                startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                // Errors show the message handed over by the controller; the screen stays open so
                // the reason can be sent again.
                NToast.build(WriteReasonActivity.this).show(message);
            }

            // Completion needs no action here; the same holds for the other four callbacks.
            @Override
            public void _onComplete() {

            }
        });
    }

    /**
     * 回复卖家退款申请
     */
    private void replyRefund() {
        // Same flow as the return-goods reply, with the refund success text.
        mControllByOrderImpl.setRefundCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                NToast.build(WriteReasonActivity.this).show(getString(R.string.order_reply_refund_success), true);
                startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(WriteReasonActivity.this).show(message);
            }

            @Override
            public void _onComplete() {

            }
        });
    }

    /**
     * 拒绝买家退货申请
     */
    private void denialReturnGoods() {
        // A successful denial opens the consign order list instead of the buyer order list.
        mSellerControllByOrderImpl.setDenialReturnGoodsCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                NToast.build(WriteReasonActivity.this).show(getString(R.string.order_denial_return_goods_success), true);
                startActivity(ConsignOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(WriteReasonActivity.this).show(message);
            }

            @Override
            public void _onComplete() {

            }
        });
    }

    /**
     * 拒绝买家退款申请
     */
    private void denialRefund() {
        // Same flow as the return-goods denial, with the refund denial success text.
        mSellerControllByOrderImpl.setDenialRefundCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                NToast.build(WriteReasonActivity.this).show(getString(R.string.order_denial_refund_success), true);
                startActivity(ConsignOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(WriteReasonActivity.this).show(message);
            }

            @Override
            public void _onComplete() {

            }
        });
    }

    /**
     * 评价
     */
    private void evaluateGoods() {
        // Evaluation success opens the buyer order list, as the two replies do.
        mControllByOrderImpl.setEvaluationGoodsCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                NToast.build(WriteReasonActivity.this).show(getString(R.string.order_evaluation_success), true);
                startActivity(BuyOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(WriteReasonActivity.this).show(message);
            }

            @Override
            public void _onComplete() {

            }
        });
    }
}
