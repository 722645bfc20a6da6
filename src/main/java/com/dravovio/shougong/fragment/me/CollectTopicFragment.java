/*
 * Lists the user's collected topics with pull-to-refresh and lets them be deleted in edit mode.
 * CollectInvitationAdapter renders the rows and reports a tapped delete by position. The fragment
 * confirms that tap in a dialog and calls the base delete with the item's teamPersonalDetailId.
 * Results arrive through getCollectionData and replace the collections list in place. A successful
 * delete returns through __onNext, which drops the row, and onStart copies edit mode from the
 * hosting MyCollectionActivity.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.MyCollectionActivity;
import com.dravovio.shougong.adapter.CollectInvitationAdapter;
import com.dravovio.shougong.model.MyTopicByCollection;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.net.params.TP;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.NToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class CollectTopicFragment extends AbstractCollectFragment {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    private CollectInvitationAdapter mInvitationAdapter;
    /**
     * Shared with the adapter by reference, so it is only changed in place, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<MyTopicByCollection> collections = new ArrayList<>();
    private boolean isEdit;

    /**
     * The flag is forwarded only once initView has created the adapter; earlier calls just store
     * it.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (mInvitationAdapter != null) {
            mInvitationAdapter.setEdit(isEdit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mInvitationAdapter = new CollectInvitationAdapter(mActivity, collections);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mInvitationAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                refreshData();
            }
        });

        // The adapter returns only a position; the item is looked up in collections when the
        // dialog is confirmed, not when the icon is tapped.
        mInvitationAdapter.setClickListener(new CollectInvitationAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                AlertDialog loginoutAlert = new AlertDialog(getContext());
                loginoutAlert.shows().setMessage(getString(R.string.delete_yet))
                        .setAlertClickListener(new AlertDialog.AlertClickListener() {

                            @Override
                            public void alertLeft() {
                            }

                            @Override
                            public void alertRight() {
                                // The delete goes ahead only while AccountUtil reports the user
                                // online; otherwise confirming does nothing.
                                if (AccountUtil.isOnline(getContext())) {
                                    delete(collections.get(position).teamPersonalDetailId, AccountUtil.getUserId(), position);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only while the base's isAutoRefresh() holds; setDenialAutoRefresh runs before
        // autoRefresh, which fires the refresh listener and so initPage and refreshData.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        refreshData();
    }

    @Override
    protected void getCollectionData(String userId, String token, String type) {
        // Fetches collected topics for the given user, token and type without a progress dialog.
        Api.connect().getMyTopicByCollection(userId, token, type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LinkedList<MyTopicByCollection>>(getActivity()) {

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
                    protected void _onNext(LinkedList<MyTopicByCollection> myCollections) {
                        // A null payload keeps the earlier rows: with two shown, loadSuccess still
                        // receives 2 rather than 0.
                        if (myCollections != null) {
                            collections.clear();
                            collections.addAll(myCollections);
                            mInvitationAdapter.notifyDataSetChanged();
                            loadComplete(0, 0);
                        }
                        loadSuccess(collections.size(), getString(R.string.my_collect_topic_empty));
                    }

                    @Override
                    protected void _onError(String message) {
                        // The refresh ends with false and rows already shown stay, their count
                        // passed to loadError with the message.
                        viewRefresh(mRefreshLayout, false);
                        loadError(collections.size(), message);
                        loadError();
                    }
                });
    }

    @Override
    void __onNext(String data, int position) {
        super.__onNext(data, position);
        NToast.build(getContext()).show(getString(R.string.delete_success), true);
        if (collections.size() > 0) {
            collections.remove(position);
            mInvitationAdapter.notifyDataSetChanged();
        }
        if (collections.size() == 0) {
            loadSuccess(collections.size(), getString(R.string.my_collect_topic_empty));
        }
    }

    @Override
    void __onError(String message) {
        super.__onError(message);
    }

    @Override
    protected String resetType() {
        return TP.CollectTP.TOPIC.toString();
    }

    @Override
    public void onStart() {
        // Re-reads edit mode on each start; the cast requires the host to be a
        // MyCollectionActivity.
        super.onStart();
        if (null != mActivity && !mActivity.isFinishing()) {
            setEdit(((MyCollectionActivity) mActivity).isEdit);
        }
    }
}
