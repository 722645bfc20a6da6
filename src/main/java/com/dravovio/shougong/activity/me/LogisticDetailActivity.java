/*
 * Shows the shipment tracking for one waybill as a header with the goods image, delivery state,
 * carrier, waybill number and service phone, followed by a timeline list of tracking events. The
 * waybill number and the goods image URL come from intent extras. Pulling to refresh, or the
 * single automatic refresh started in initData, calls loadLogisticInfo. A successful result fills
 * the header through fillLogisticTop and replaces the contents of mLogistics, the list the adapter
 * renders. ClearUnderLine is laid over the phone text and over each event description so neither
 * draws an underline.
 */
package com.dravovio.shougong.activity.me;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.LogisticInfo;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.SmartRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticDetailActivity extends SwipeBackActivity {

    @BindView(R.id.radio_button_common_refresh_layout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.radio_button_common_recyclerview_list)
    protected SmartRecyclerView mRecyclerView;

    /**
     * Header views are assigned in addHeadView from the inflated header, not by view binding, so
     * they stay null until initView has run.
     */
    ImageView mGoodsLogo;
    TextView mLogisticState;
    TextView mCarrierCompany;
    TextView mWaybillNumber;
    TextView mOfficialPhone;
    @BindView(R.id.vertical_line_left)
    RelativeLayout verticalLineLeft;


    private LogisticAdapter mLogisticAdapter;
    /**
     * Shared with mLogisticAdapter by reference: loads change it in place with clear and addAll,
     * then notify, so the adapter never needs a new list.
     */
    private ArrayList<LogisticInfo.Result.Logistic> mLogistics = new ArrayList<>();

    /**
     * Returns the "goods_logo" extra, or "" when it is missing or empty, so callers never receive
     * null.
     */
    private String getGoodsLogo() {
        return TextUtils.isEmpty(getIntent().getStringExtra("goods_logo")) ? "" : getIntent().getStringExtra("goods_logo");
    }

    /**
     * Same rule as getGoodsLogo for the "waybill_number" extra; the result is what each refresh
     * sends to the API.
     */
    private String getWaybillNumber() {
        return TextUtils.isEmpty(getIntent().getStringExtra("waybill_number")) ? "" : getIntent().getStringExtra("waybill_number");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistic_detail;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.logistic_detail));
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is attached before the adapter is set and before any load can start, so
        // fillLogisticTop always finds its views.
        addHeadView();
        // Only pull-to-refresh stays enabled; each load replaces the whole event list rather than
        // adding pages.
        mRefreshLayout.setEnableLoadmore(false);
        mLogisticAdapter = new LogisticAdapter(this, R.layout.item_logistic_info, mLogistics);
        mRecyclerView.setAdapter(mLogisticAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh re-reads the waybill number from the intent, so the same shipment
                // is queried each time.
                loadLogisticInfo(getWaybillNumber());
            }
        });
    }

    private void addHeadView() {
        // Inflated with a null parent, so the header root's XML layout params are not applied by
        // this call.
        View view = LayoutInflater.from(this).inflate(R.layout.headview_logistic_detail, null);
        mRecyclerView.addHeaderView(view);
        mGoodsLogo = view.findViewById(R.id.goods_logo);
        mLogisticState = view.findViewById(R.id.logistic_state);
        mCarrierCompany = view.findViewById(R.id.carrier_company);
        mWaybillNumber = view.findViewById(R.id.waybill_number);
        mOfficialPhone = view.findViewById(R.id.official_phone);
    }

    @Override
    protected void initData() {
        // Starts the first load through the refresh layout, which calls onRefresh and so
        // loadLogisticInfo; it is gated by isAutoRefresh, and setDenialAutoRefresh runs before the
        // refresh begins.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    private void fillLogisticTop(LogisticInfo logisticInfo) {
        // The image comes from the intent extra, not from the response.
        GlideUtils.getInstance().loadImage(this, mGoodsLogo, getGoodsLogo());
        mLogisticState.setText(getLogisticsStatus(logisticInfo.result.deliverystatus));
        mWaybillNumber.setText(logisticInfo.result.waybillNumber);
        mCarrierCompany.setText(logisticInfo.result.expressCompany);
        // An empty or null tel shows the non_office_call text; otherwise the office_call_tag text
        // is joined with office_call formatted around the number.
        if (TextUtils.isEmpty(logisticInfo.tel)) {
            mOfficialPhone.setText(getString(R.string.non_office_call));
        } else {
            mOfficialPhone.setText(getString(R.string.office_call_tag) + getString(R.string.office_call, logisticInfo.tel));
        }
        ClearUnderLine clearUnderLine = new ClearUnderLine();
        // The span is added only when the view holds Spannable text; otherwise the text is left as
        // it is.
        if (mOfficialPhone.getText() instanceof Spannable) {
            Spannable s = (Spannable) mOfficialPhone.getText();
            s.setSpan(clearUnderLine, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Requests tracking for the waybill without a progress dialog, since showDialog returns false,
     * and ends the refresh animation in both onCompleted and _onError.
     */
    private void loadLogisticInfo(String waybillNumber) {
        Api.connect().loadLogisticInfo(waybillNumber)
                .compose(RxHelper.<LogisticInfo>handleResult())
                .subscribe(new RxSubscriber<LogisticInfo>(this) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(LogisticInfo logisticInfo) {
                        // A null result changes nothing, so the header and list keep what they
                        // showed before.
                        if (logisticInfo != null) {
                            verticalLineLeft.setVisibility(View.VISIBLE);
                            fillLogisticTop(logisticInfo);
                            mLogistics.clear();
                            // Requires result and its event list to be non-null, because addAll on
                            // a null list throws NullPointerException.
                            mLogistics.addAll(logisticInfo.result.mLogistics);
                            mLogisticAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        viewRefresh(mRefreshLayout, false);
                        // On failure the left line is hidden only when nothing has been loaded
                        // yet; events shown earlier stay on screen.
                        if (mLogistics.size() <= 0) {
                            verticalLineLeft.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }


    /**
     * Maps delivery status "1" to "4" to string resources and any other value to a single space.
     * The type must not be null, because a switch on a null String throws NullPointerException.
     */
    private String getLogisticsStatus(String type) {
        String status;
        switch (type) {
            case "1":
                status = getString(R.string.logistics_transporting);
                break;
            case "2":
                //配送中
                status = getString(R.string.logistics_delivering);
                break;
            case "3":
                status = getString(R.string.logistics_signin);
                break;
            case "4":
                status = getString(R.string.logistics_transport_fail);
                break;
            default:
                status = " ";
                break;
        }
        return status;
    }

    /**
     * Because setUnderlineText(false) runs after super.updateDrawState, this span's net effect is
     * to draw no underline.
     */
    private class ClearUnderLine extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 去掉下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * Styles the first row (position 0) green with a 13dp icon and no top connector, and every
     * other row gray with a 10dp icon. The bottom connector is hidden on the row at getItemCount()
     * - 1. For example, with getItemCount() of 3, row 0 shows only the bottom line, row 1 shows
     * both, and row 2 shows only the top line.
     */
    public class LogisticAdapter extends BaseRecyclerAdapter<LogisticInfo.Result.Logistic> {

        public LogisticAdapter(Context context, int layoutResId, List<LogisticInfo.Result.Logistic> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, LogisticInfo.Result.Logistic logistic, int position) {

            holder.setVisiblily(R.id.vertical_line_top, position != 0);

            holder.setVisible(R.id.vertical_line_botton, position < getItemCount() - 1);
            ImageView ivLogiLogo = holder.getView(R.id.iv_logi_logo);
            TextView tvLogiDesc = holder.getView(R.id.tv_logi_desc);
            TextView tvLogiTime = holder.getView(R.id.tv_logi_time);

            // Both branches set colour and icon, because rows are recycled and a reused row would
            // otherwise keep the first row's green style.
            tvLogiDesc.setTextColor(getResources().getColor(position == 0 ? R.color.green : R.color.medium_black));
            tvLogiTime.setTextColor(getResources().getColor(position == 0 ? R.color.green : R.color.medium_black));
            ivLogiLogo.setImageResource(position == 0 ? R.drawable.icon_logistic_green : R.drawable.icon_logistic_gray);

            // Width is set in both branches for the same recycling reason. Height copies width to
            // keep the icon square, and setLayoutParams applies the change.
            ViewGroup.LayoutParams lp = ivLogiLogo.getLayoutParams();
            if (position == 0){
                lp.width = TDevice.dp2px(mContext,13);
            }else {
                lp.width = TDevice.dp2px(mContext,10);
            }
            lp.height = lp.width;
            ivLogiLogo.setLayoutParams(lp);

            // Formats the R.string.html template with an empty first argument and the event text,
            // then parses the result as HTML so markup inside info renders as styled text.
            tvLogiDesc.setText(Html.fromHtml(getString(R.string.html, "", logistic.info)));
            tvLogiTime.setText(logistic.time);
            ClearUnderLine clearUnderLine = new ClearUnderLine();
            if (tvLogiDesc.getText() instanceof Spannable) {
                Spannable s = (Spannable) tvLogiDesc.getText();
                s.setSpan(clearUnderLine, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }


}
