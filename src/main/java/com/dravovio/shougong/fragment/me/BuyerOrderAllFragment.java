/*
 * Buyer order tab that pages every order of the signed-in user, with no status filter, into a
 * pull-to-refresh RecyclerView. initView hands the adapter the order-action and payment
 * implementations inherited from AbstractBuyerOrderRequestFragment and sends contact taps to the
 * inherited contactOnIM. initData starts autoRefresh, whose listener resets paging and calls
 * getAllOrders, then runs the base initData. Responses are appended to mOrderLists, which is
 * cleared on the first page, and the warning widget follows the list's size.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.OrderByPurchaseAdapter;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

/**
 * 直接请求，获取订单全部
 */
public class BuyerOrderAllFragment extends AbstractBuyerOrderRequestFragment {
    /**
     * The adapter is built over this same list, so it is only changed in place and then notified.
     */
    private ArrayList<OrderByPurchase.OrderList> mOrderLists = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    private OrderByPurchaseAdapter mOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new OrderByPurchaseAdapter(getContext(), mOrderLists);
        // Row actions and payment go to objects from the parent class, not to this fragment.
        mOrderAdapter.setGoodsControllByOrderInterf(mGoodsControllByOrderImpl);
        mOrderAdapter.setPayInterface(payImpl);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mOrderAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Resetting the page and loaded count makes the next response count as the first page, so
        // old rows are cleared.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initPage();
                initCurrentAllLoadCount();
                getAllOrders();
            }
        });

        mOrderAdapter.setOnContactIMInterface(new OrderByPurchaseAdapter.OnContactIMInterface() {
            @Override
            public void onContactIM(String buyerId, String buyerName) {
                // Contact requests from rows go to the inherited contactOnIM with the id and name
                // the adapter gives.
                contactOnIM(buyerId, buyerName);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        // The refresh is started before the base class's own setup runs.
        refresh();
        super.initData();
    }

    @Override
    protected void loadData() {
        // Runs the base step, then requests the next page of all orders.
        super.loadData();
        getAllOrders();
    }

    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 获取订单全部UI
     */
    private void getAllOrders() {
        // Unlike the status tabs, no order type is sent, only the user id and the page from
        // pagePlus().
        Api.connect().getAllOrders(AccountUtil.getUserId(), pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<OrderByPurchase>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(OrderByPurchase order) {
                        // A null response or null orderList is treated as an empty page; on the
                        // first page the stale rows are still cleared.
                        if (order != null && order.orderList != null) {
                            if (isFirstPage()) {
                                mOrderLists.clear();
                            }
                            mOrderLists.addAll(order.orderList);
                            mOrderAdapter.notifyDataSetChanged();
                            // The total string is parsed, so a non-numeric value throws; for
                            // example, a total of "12" with a page of 10 reports 12 and 10.
                            loadComplete(Integer.parseInt(order.total), order.orderList.size());
                        } else {
                            if (isFirstPage()) {
                                mOrderLists.clear();
                            }
                            mOrderAdapter.notifyDataSetChanged();
                        }
                        // The empty warning depends on the whole list, so an empty later page
                        // keeps the earlier rows.
                        if (mOrderLists.size() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                                    getString(R.string.order_empty), new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            getAllOrders();
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Ends the refresh animation as failed and calls pageDecrease(), paired
                        // with the pagePlus() from the request.
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The network warning with retry is shown only when no rows are on screen;
                        // this class has no error hook or toast.
                        if (mOrderLists.size() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            getAllOrders();
                                        }
                                    });
                        }
                    }
                });
    }

}
