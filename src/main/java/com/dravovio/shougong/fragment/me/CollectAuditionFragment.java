/*
 * Shows the user's collected auditions as a pull-to-refresh list and lets entries be deleted while
 * edit mode is on. Each row shows an avatar, a name and a three-column picture grid. A pull calls
 * initPage and refreshData, and results arrive through getCollectionData with the type from
 * resetType. They replace the contents of the collections list in place, which the inner
 * AuditionAdapter renders. A successful delete comes back through __onNext, which drops the row,
 * and onStart copies edit mode from the hosting MyCollectionActivity.
 */
package com.dravovio.shougong.fragment.me;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.MyCollectionActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.adapter.PicAdapter;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.MyAuditionByCollection;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.net.params.TP;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.LinkedList;
import java.util.List;

public class CollectAuditionFragment extends AbstractCollectFragment {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    private AuditionAdapter mAdapter;
    /**
     * The same list instance is handed to AuditionAdapter, so every update mutates it in place
     * (clear and addAll, remove) and then notifies the adapter; assigning a new list would leave
     * the adapter showing the old one.
     */
    private LinkedList<MyAuditionByCollection> collections = new LinkedList<>();
    /**
     * Read by AuditionAdapter.convert to show or hide each row's delete icon; both this class's
     * setEdit and the adapter's setEdit write it.
     */
    private boolean isEdit;

    /**
     * Before initView has built the adapter only the flag is stored, and convert reads it when
     * rows are bound; afterwards the adapter also rebinds every row.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (mAdapter != null) {
            mAdapter.setEdit(isEdit);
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
        mAdapter = new AuditionAdapter(mActivity, R.layout.item_collect_audition, collections);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initPage();
                refreshData();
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
        // Runs only while the base's isAutoRefresh() holds, calling setDenialAutoRefresh before
        // autoRefresh; autoRefresh fires the listener set in initView, so the first load takes the
        // same initPage and refreshData path as a manual pull.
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
        Api.connect().getMyAuditionByCollection(userId, token, type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LinkedList<MyAuditionByCollection>>(getActivity()) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        // Completion, not _onNext, marks the data as loaded and ends the refresh
                        // animation.
                        super.onCompleted();
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(LinkedList<MyAuditionByCollection> myCollections) {
                        // A null payload keeps the previous rows and still reports their count:
                        // with three rows shown and a null response, loadSuccess receives 3 rather
                        // than 0.
                        if (myCollections != null) {
                            collections.clear();
                            collections.addAll(myCollections);
                            mAdapter.notifyDataSetChanged();
                            loadComplete(0, 0);
                        }
                        loadSuccess(collections.size(), getString(R.string.my_collect_audition_empty));
                    }

                    @Override
                    protected void _onError(String message) {
                        // The refresh is ended with false, and the current row count goes to
                        // loadError, so rows already shown stay.
                        viewRefresh(mRefreshLayout, false);
                        loadError(collections.size(), message);
                        loadError();
                    }
                });
    }

    @Override
    protected String resetType() {
        return TP.CollectTP.AUDITION.toString();
    }

    @Override
    void __onNext(String data, int position) {
        super.__onNext(data, position);
        NToast.build(getContext()).show(getString(R.string.delete_success), true);
        if (collections.size() > 0) {
            collections.remove(position);
            mAdapter.notifyDataSetChanged();
        }
        if (collections.size() == 0) {
            loadSuccess(collections.size(), getString(R.string.my_collect_audition_empty));
        }
    }

    @Override
    void __onError(String message) {
        super.__onError(message);
    }

    public class AuditionAdapter extends BaseRecyclerAdapter<MyAuditionByCollection> {
        /**
         * Writes the enclosing fragment's isEdit, the same field convert reads, then rebinds all
         * rows so the delete icons change at once.
         */
        public void setEdit(boolean edit) {
            isEdit = edit;
            notifyDataSetChanged();
        }

        public AuditionAdapter(Context context, int layoutResId, List<MyAuditionByCollection> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyAuditionByCollection myCollection, int position) {
            holder.setImageUrl(R.id.item_collect_head, myCollection.userAvatar);
            holder.setText(R.id.item_collect_name, myCollection.userName);

            // This local shadows the fragment's mRecyclerView and is the row's nested grid; each
            // bind attaches a new three-column GridLayoutManager and a PicAdapter built from the
            // JSON string of picture URLs.
            RecyclerView mRecyclerView = holder.getView(R.id.recyclerview);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            mRecyclerView.setAdapter(new PicAdapter(mContext, R.layout.item_picture_square,
                    StringUtil.jsonStrToList(myCollection.autitionListPictureUrl)));
            // The inner grid neither scrolls on its own nor takes focus, so the outer list keeps
            // the scroll gestures and is not pulled toward a row whose grid gains focus.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setFocusableInTouchMode(false);
            mRecyclerView.requestLayout();

            ImageView ivDelete = holder.getView(R.id.item_collect_delete);
            ivDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            ivDelete.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The left button does nothing; the right one calls the base delete with the
                    // audition list id, the current user id and this row's bound position, which
                    // __onNext later receives.
                    AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.delete_yet))
                            .setAlertClickListener(new AlertDialog.AlertClickListener() {

                                @Override
                                public void alertLeft() {
                                }

                                @Override
                                public void alertRight() {
                                    delete(myCollection.autitionListId, AccountUtil.getUserId(), position);
                                }
                            });
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads edit mode on every start so it matches the host after returning; the cast
        // requires the host to be a MyCollectionActivity.
        if (null != mActivity && !mActivity.isFinishing()) {
            setEdit(((MyCollectionActivity) mActivity).isEdit);
        }
    }
}
