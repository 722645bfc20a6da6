/*
 * Shows the system messages for the current user as a paged list with pull-to-refresh and
 * load-more, fed by getSystemMessage, with its own empty text and a fixed icon in place of each
 * sender's photo. initView builds the adapter and the refresh listener; lazyLoad may start one
 * automatic refresh, and both a pull and load-more end in getMessageData, which replaces the items
 * for the first page and appends them otherwise. Paging, refresh handling and the warning view
 * come from LazyBaseFragment and are shared by every request.
 */
package com.dravovio.shougong.fragment.me;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.model.Message;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.WidgetLoadingWarnning.Status;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 系统消息
 */
public class MessageBySystemFragment extends LazyBaseFragment {
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.common_recycler)
    protected RecyclerView mRecyclerView;

    /**
     * Built in initView with mMessages as its initial data.
     */
    private MessageAdapter msgAdapter;
    private ArrayList<Message> mMessages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);

        // The adapter exists before setRecyclerview and initRecyclerViewTailAdapter so the base
        // class can attach it to the list along with the scroll listener.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        msgAdapter = new MessageAdapter(getContext(),R.layout.item_system_message,mMessages);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(msgAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging is reset before the fetch, so the answer is treated as the first page and
                // replaces the list.
                initPage();
                initCurrentPageCount();
                getMessageData();
            }
        });

    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * The auto-refresh flag is turned off before autoRefresh(). Later lazyLoad() calls
     * start no new refresh unless the flag is set again.
     */
    @Override
    protected void initData() {
        if(isAutoRefresh()){
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Load-more path: runs the base step, then fetches the next page without resetting paging, so
     * items are appended.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getMessageData();
    }

    /**
     * 系统消息
     */
    private void getMessageData() {
        // The page comes from pagePlus(); _onError calls pageDecrease() so a failed page can be
        // requested again.
        Api.connect().getSystemMessage(AccountUtil.getUserId(),pagePlus())
                .compose(RxHelper.<ArrayList<Message>>handleResult())
                .subscribe(new RxSubscriber<ArrayList<Message>>(getContext()) {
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
                    protected void _onNext(ArrayList<Message> json) {
                        if(json!=null){
                            if (isFirstPage()){
                                msgAdapter.clear();
                            }
                            msgAdapter.addAll(msgAdapter.getItemCount(),json);
                            loadComplete(json.size());
                        }
                        // The empty warning uses the total count, so an empty later page does not
                        // hide items already shown.
                        if(msgAdapter.getItemCount()>0){
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        }else{
                            WarnningUtils.init().setWarnning(mLoadingWarnning, Status.WARNNING, R.drawable.warnning_empty, getString(R.string.message_system_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Marks the refresh failed, steps the page back and shows the tail error;
                        // the reload warning appears only on an empty list, and its reload calls
                        // autoRefresh, which restarts from the first page.
                        viewRefresh(mRefreshLayout,false);
                        pageDecrease();
                        loadError();
                        if(msgAdapter.getItemCount()<=0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, Status.WARNNING, R.drawable.warnning_empty, getString(R.string.message_system_empty), false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View v) {
                                    mRefreshLayout.autoRefresh();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Non-static inner class holding its fragment; unlike the other message list it sets a fixed
     * drawable for the head rather than loading a photo.
     */
    public class MessageAdapter extends BaseRecyclerAdapter<Message> {
        public MessageAdapter(Context context, int layoutResId, List<Message> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Message msg, int position) {
            holder.setImageResource(R.id.item_msg_head,R.drawable.icon_system_message);
            holder.setText(R.id.item_msg_name,msg.userName);
            holder.setText(R.id.item_msg_content,msg.messageContent);
            // messageTime must be a decimal long in text; Long.parseLong throws
            // NumberFormatException on null or other text, failing that row.
            holder.setText(R.id.item_msg_time, TimeUtil.getFeedsTime(Long.parseLong(msg.messageTime)));
        }
    }
}
