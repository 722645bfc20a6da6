/*
 * Base for the seller order tabs, where each subclass names an order status through getOrderType()
 * and this class pages the signed-in user's orders of that status into a pull-to-refresh
 * RecyclerView. initData calls autoRefresh, whose refresh listener resets paging and fetches the
 * first page, then registers five action callbacks on the shared SellerControllByOrderImpl that
 * the adapter was given in initView. Each page is appended to mOrderLists, which is cleared only
 * when the first page arrives, and the warning widget follows the size of that list. Each
 * successful order action shows a toast and opens ConsignOrderActivity, and a failure toasts the
 * message.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ConsignOrderActivity;
import com.dravovio.shougong.adapter.OrderBySellerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.impl.SellerControllByOrderImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

/**
 * 控制订单，传递通过状态查询订单
 */
public abstract class AbstractSellerOrderFragment extends LazyBaseFragment {
    /**
     * This one instance goes to the adapter in initView and gets its callbacks in initData, so
     * actions started from a row report back to this fragment.
     */
    protected SellerControllByOrderImpl mSellerControllByOrder = new SellerControllByOrderImpl();  //订单公共操作类
    /**
     * The adapter holds this same list, so it is only cleared and appended in place and then
     * notified, never reassigned.
     */
    private ArrayList<OrderByPurchase.OrderList> mOrderLists = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    private OrderBySellerAdapter mOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mOrderAdapter = new OrderBySellerAdapter(getContext(), mOrderLists);
        mOrderAdapter.setSellerControllByOrderInterf(mSellerControllByOrder);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        setRecyclerview(mRecyclerView);
        // The adapter is wrapped by the base class's tail adapter, so list changes go through
        // mOrderAdapter but display goes through the wrapper.
        initRecyclerViewTailAdapter(mOrderAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // A pull resets the page and the loaded count before fetching, so isFirstPage() is true in
        // _onNext and stale rows are cleared.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initPage();
                initCurrentAllLoadCount();
                getOrdersByStatus(AccountUtil.getUserId());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        // refresh() only starts the request, and the callbacks below are set before any of its
        // results can arrive.
        refresh();
        modifyPostage();    //修改邮费
        allowReturnGoods();    //允许退货
        allowRefund();  //允许退款
        merchantConfirmReceived();  //卖家确认收货
        merchantDeleteOrder();  //卖家删除订单
    }

    @Override
    protected void loadData() {
        // Runs the base step first, then fetches the next page with the same status and user.
        super.loadData();
        getOrdersByStatus(AccountUtil.getUserId());
    }

    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 获取不同状况的订单
     */
    protected void getOrdersByStatus(String userId) {
        // Passes the seller's id, the page from pagePlus() and the subclass's status string to the
        // API.
        Api.connect().getOrdersBySellerStatus(userId, pagePlus(), getOrderType())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<OrderByPurchase>(mActivity) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // setLoadData() runs before the refresh animation ends, as in the other
                        // list fragments.
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(OrderByPurchase order) {
                        // A null response or a null orderList counts as an empty page: on the
                        // first page the old rows are still cleared, and loadComplete is skipped.
                        if (order != null && order.orderList != null) {
                            if (isFirstPage()) {
                                mOrderLists.clear();
                            }
                            mOrderLists.addAll(order.orderList);
                            mOrderAdapter.notifyDataSetChanged();
                            // The server total is a string and is parsed here, so a non-numeric
                            // total throws NumberFormatException; for example, a total of "25"
                            // with 10 rows on this page reports 25 and 10.
                            loadComplete(Integer.parseInt(order.total), order.orderList.size());
                            // The subclass hook runs only when real data arrived.
                            __onNext(order);
                        } else {
                            if (isFirstPage()) {
                                mOrderLists.clear();
                            }
                            mOrderAdapter.notifyDataSetChanged();
                        }
                        // The warning depends on the whole list, not on this page, so an empty
                        // later page still leaves the earlier rows visible.
                        if (mOrderLists.size() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                                    getString(R.string.order_empty), new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            // The retry resets the page first, so it asks for the
                                            // first page again.
                                            getOrdersByStatus(AccountUtil.getUserId());
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Ends the refresh animation as failed, and pageDecrease() is paired with
                        // the pagePlus() from the request.
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();
                        loadError();
                        // The default hook shows a toast, so the message is also shown when the
                        // list already has rows.
                        __onError(message);
                        // The network warning with retry replaces the list only when no orders are
                        // on screen.
                        if (mOrderLists.size() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                        @Override
                                        public void onReload(View view) {
                                            initPage();
                                            getOrdersByStatus(AccountUtil.getUserId());
                                        }
                                    });
                        }

                    }
                });
    }

    /**
     * 获取订单类型
     */
    abstract String getOrderType();

    protected void __onNext(OrderByPurchase order) {

    }

    /**
     * Subclasses that override this without calling super lose the error toast.
     */
    protected void __onError(String message) {
        NToast.build(getContext()).show(message);
    }

    /**
     * 修改邮费
     */
    private void modifyPostage() {
        // On success the user is sent to ConsignOrderActivity; the list here is not reloaded.
        mSellerControllByOrder.setModifyPostageCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.order_modify_success));
                mActivity.startActivity(ConsignOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    /**
     * 允许退货
     */
    private void allowReturnGoods() {
        mSellerControllByOrder.setAllowReturnGoodsCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // This and the other success toasts use the two-argument show, while the postage
                // toast uses the one-argument form.
                NToast.build(getContext()).show(getString(R.string.order_buyer_returns_goods), true);
                mActivity.startActivity(ConsignOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });

    }

    /**
     * 允许退款
     */
    private void allowRefund() {
        mSellerControllByOrder.setAllowRefundCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.order_buyer_refund), true);
                mActivity.startActivity(ConsignOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    /**
     * 卖家确认收货
     */
    private void merchantConfirmReceived() {
        mSellerControllByOrder.setConfirmReceivedCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.order_received_success), true);
                mActivity.startActivity(ConsignOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    /**
     * 卖家删除订单
     */
    private void merchantDeleteOrder() {
        mSellerControllByOrder.setDeleteOrderCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                NToast.build(getContext()).show(getString(R.string.delete_success), true);
                mActivity.startActivity(ConsignOrderActivity.class);
            }

            @Override
            public void _onError(String message) {
                // Unlike the other action errors, this one uses the three-argument show overload.
                NToast.build(getContext()).show(message, 1, false);
            }
        });
    }

}
