/*
 * Runs a paged, pull-to-refresh list of the buyer's orders for one order type that the subclass
 * chooses. initView gives the adapter the shared order and pay handlers, and the refresh listener
 * resets paging and fetches. Lazy loading goes through initData, which starts an auto refresh and
 * then registers the order callbacks. Each response fills mOrderLists, which the adapter reads,
 * and updates the empty or network warning, while subclasses hook into __onNext and __onError.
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
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

public abstract class AbstractBuyOrderFragment extends AbstractBuyerOrderRequestFragment {
    @BindView(R.id.refresh_layout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.tail_recyclerview)
    protected RecyclerView mRecyclerView;

    /**
     * Shared with the adapter: a first page replaces its contents and later pages append to them.
     */
    protected ArrayList<OrderByPurchase.OrderList> mOrderLists = new ArrayList<>();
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
        // Both handlers come from the parent class, whose initData attaches the success and
        // failure callbacks that each order action reports to.
        mOrderAdapter.setGoodsControllByOrderInterf(mGoodsControllByOrderImpl);
        mOrderAdapter.setPayInterface(payImpl);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mOrderAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the page and the load count before fetching, unlike the reload buttons on
                // the warnings, which reset only the page.
                initPage();
                initCurrentAllLoadCount();
                getOrdersByStatus(AccountUtil.getUserId());
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh triggers the refresh listener set in initView, so the first fetch takes the
        // same reset path as a manual pull.
        refresh();
        super.initData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches with the current paging state and the same response handling as a refresh.
        getOrdersByStatus(AccountUtil.getUserId());
    }

    @Override
    protected void lazyLoad() {
        // Each lazy load reruns initData, so it both refreshes the list and registers the order
        // callbacks again.
        initData();
    }

    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    protected void getOrdersByStatus(String userId) {
        Api.connect().getOrdersByPurchaseStatus(userId, pagePlus(), getOrderType()).compose(RxHelper.<OrderByPurchase>handleResult()).subscribe(new RxSubscriber<OrderByPurchase>(mActivity) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            // In RxJava onCompleted does not follow onError, so the refresh is ended here only on
            // success and by _onError otherwise.
            @Override
            public void onCompleted() {
                super.onCompleted();
                setLoadData();
                viewRefresh(mRefreshLayout);
            }

            @Override
            protected void _onNext(OrderByPurchase orderByPurchase) {
                // With no response or no list, a first page empties the view, but loadComplete and
                // the __onNext hook are skipped.
                if (orderByPurchase == null || orderByPurchase.orderList == null) {
                    if (isFirstPage()) {
                        mOrderLists.clear();
                    }
                    mOrderAdapter.notifyDataSetChanged();
                } else {
                    if (isFirstPage()) {
                        mOrderLists.clear();
                    }
                    mOrderLists.addAll(orderByPurchase.orderList);
                    mOrderAdapter.notifyDataSetChanged();
                    // total must parse as a decimal integer or parseInt throws
                    // NumberFormatException; for example, total "25" with 10 orders in this page
                    // reports 25 and 10.
                    loadComplete(Integer.parseInt(orderByPurchase.total), orderByPurchase.orderList.size());
                    __onNext(orderByPurchase);
                }
                // The warning follows the whole list, not this page, so an empty later page still
                // hides it when earlier orders exist.
                if (mOrderLists.size() > 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else {
                    WarnningUtils.init().setWarnning(mLoadingWarnning,
                            WidgetLoadingWarnning.Status.WARNNING,
                            R.drawable.warnning_empty,
                            getString(R.string.order_empty),
                            new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    initPage();
                                    getOrdersByStatus(AccountUtil.getUserId());
                                }
                            });
                }
            }

            @Override
            protected void _onError(String message) {
                viewRefresh(mRefreshLayout, false);
                // pageDecrease pairs with the pagePlus call that built this request's page
                // argument.
                pageDecrease();
                loadError();
                __onError(message);
                // When orders are already shown, only the __onError hook reports the failure,
                // which by default is a toast.
                if (mOrderLists.size() <= 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning,
                            WidgetLoadingWarnning.Status.WARNNING,
                            R.drawable.warnning_net,
                            message, false,
                            new WidgetLoadingWarnning.OnReloadClickListener() {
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
    protected void __onNext(OrderByPurchase orderByPurchase) { }

    protected void __onError(String message){
        NToast.build(getContext()).show(message);
    }

    /**
     * Package-private, so only subclasses in this package can supply the type, which is passed as
     * the third argument of the order request.
     */
    abstract String getOrderType();

}
