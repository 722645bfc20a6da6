/*
 * Shows one user's fund records as a paged, pull-to-refresh list of the record kind given in the
 * fragment arguments. The first load and every pull both go through the refresh listener, which
 * resets paging and calls getFundDetail. loadData also calls getFundDetail but resets nothing, so
 * it asks for the next page. getFundDetail sends the page, the user id from AccountUtil and the
 * kind to Api. Its subscriber then replaces or extends mFundDetails, which FundDetailAdapter was
 * built over, and shows or hides the empty or network warning. The adapter turns each record's own
 * code into a label, a signed amount and a colour.
 */
package com.dravovio.shougong.fragment.me;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.FundDetail;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

public class FundDetailFragment extends LazyBaseFragment {

    @BindView(R.id.rv_list)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    private FundDetailAdapter mAdapter;
    /**
     * Row list handed to FundDetailAdapter at construction; _onNext clears it on the first page,
     * appends each page's rows and then tells the adapter to redraw.
     */
    private ArrayList<FundDetail> mFundDetails = new ArrayList<>();
    /**
     * Record kind sent to the server, read in onCreate; it goes out as its decimal string, so 2 is
     * sent as "2", the same form as the Type codes.
     */
    private int mType;

    /**
     * String codes that FundDetailAdapter compares with each record's myMoneyType to choose the
     * expenditure, revenue or withdrawal label.
     */
    public class Type {
        public static final String EXPANDITURE = "1";//支出
        public static final String REVENCE = "2";//收益
        public static final String WITHDRAWAL = "3";//提现
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs an arguments Bundle; getInt returns 0 when the "Type" key is absent,
        // and that 0 is then sent as the kind.
        mType = getArguments().getInt("Type");
    }

    @Override
    protected void lazyLoad() {
        // The deferred first load hands over to initData, which starts the refresh layout instead
        // of fetching directly.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is created before initRecyclerViewTailAdapter, which receives it; the scroll
        // listener is added last, once the list has its adapter.
        mAdapter = new FundDetailAdapter(mActivity, R.layout.item_funds_detail, mFundDetails);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging state is reset before fetching, so _onNext sees isFirstPage() and
                // replaces the old rows instead of appending to them.
                initPage();
                initCurrentPageCount();
                getFundDetail();
            }
        });
    }


    @Override
    protected void initData() {
        // The auto-refresh flag is cleared before refreshing, so a later initData skips this
        // branch. autoRefresh fires the listener set in initView, so the first load takes the same
        // path as a pull.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        // Unlike the refresh listener this resets nothing, so the request goes out with the next
        // page number from pagePlus().
        super.loadData();
        getFundDetail();
    }

    /**
     * 获取资金明细（收益，支出，提现）
     */
    private void getFundDetail() {
        // pagePlus() advances the page while the request is built, which is why _onError calls
        // pageDecrease. The int kind is turned into a string by concatenation.
        Api.connect().getFundDetail(String.valueOf(pagePlus()), AccountUtil.getUserId(), "" + mType)
                .compose(RxHelper.<ArrayList<FundDetail>>handleResult())
                .subscribe(new RxSubscriber<ArrayList<FundDetail>>(getContext()) {

                    @Override
                    protected boolean showDialog() {
                        // Returning false keeps RxSubscriber's own dialog hidden; the refresh
                        // layout is finished in onCompleted or _onError instead.
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        // This runs only after a successful stream; on failure, _onError finishes
                        // the refresh layout itself, passing false.
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(ArrayList<FundDetail> fundDetails) {
                        // A null result changes no rows and skips loadComplete, but it still
                        // reaches the empty-state check below.
                        if (fundDetails != null) {
                            if (isFirstPage()) mFundDetails.clear();
                            mFundDetails.addAll(fundDetails);
                            mAdapter.notifyDataSetChanged();
                            loadComplete(fundDetails.size());
                        }
                        // The warning is hidden while any row is shown, so an empty later page
                        // keeps the earlier rows visible. Only an empty list shows the empty
                        // picture with funds_empty.
                        if (mAdapter.getItemCount() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.funds_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The refresh finishes as failed, and pageDecrease offsets this request's
                        // pagePlus(), so the next attempt asks for the same page. loadError then
                        // updates the list tail.
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The network warning with a reload button appears only when nothing is
                        // listed. Reload calls autoRefresh, which runs the refresh listener and
                        // starts again from the first page.
                        if (mAdapter.getItemCount() <= 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    mRefreshLayout.autoRefresh();
                                }
                            });
                    }
                });
    }


    /**
     * Binds one FundDetail to each item_funds_detail row; it is an inner class because it uses the
     * fragment's getString and getResources.
     */
    public class FundDetailAdapter extends BaseRecyclerAdapter<FundDetail> {

        public FundDetailAdapter(Context context, int layoutResId, List<FundDetail> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, FundDetail fundDetail) {
            // These locals shadow the fragment's fields, so mType here is the label view, not the
            // requested kind.
            TextView mType = holder.getView(R.id.fund_detail_type);
            TextView mMoney = holder.getView(R.id.fund_detail_money);
            TextView mDate = holder.getView(R.id.fund_detail_date);
            // time must hold a whole number, or parseLong throws NumberFormatException; it is
            // shown in the yyyy.MM.dd pattern.
            mDate.setText(TimeUtil.formatTime(Long.parseLong(fundDetail.time), "yyyy.MM.dd"));

            // The switch uses the record's own code, not the fragment's kind. A code matching none
            // of the three sets only the date and leaves the label, amount and colour as they
            // were.
            switch (fundDetail.myMoneyType) {
                case Type.EXPANDITURE:
                    // Each amount is divided by 100.0 before formatting: if formatDouble gives
                    // 1250, formatDecimal receives 12.5. Expenditure and withdrawal both use
                    // fund_lose and differ only in label and colour; revenue uses fund_positive.
                    mMoney.setText(getString(R.string.fund_lose, StringUtil.formatDecimal(StringUtil.formatDouble(fundDetail.amount) / 100.0)));
                    mType.setText(getString(R.string.fund_expanditrue));
                    mMoney.setTextColor(getResources().getColor(R.color.style_color));
                    break;
                case Type.REVENCE:
                    mMoney.setText(getString(R.string.fund_positive, StringUtil.formatDecimal(StringUtil.formatDouble(fundDetail.amount) / 100.0)));
                    mType.setText(getString(R.string.fund_revenue));
                    mMoney.setTextColor(getResources().getColor(R.color.deep_black));
                    break;
                case Type.WITHDRAWAL:
                    mMoney.setText(getString(R.string.fund_lose, StringUtil.formatDecimal(StringUtil.formatDouble(fundDetail.amount) / 100.0)));
                    mType.setText(getString(R.string.fund_withdrawal));
                    mMoney.setTextColor(getResources().getColor(R.color.blue_light));
                    break;
            }
        }
    }

}
