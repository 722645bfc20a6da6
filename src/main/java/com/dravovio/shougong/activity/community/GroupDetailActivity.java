/*
 * Shows one community group: a header with either the group's logo or a 3-column grid of member
 * pictures, the group name and a join button, above a paged list of the group's posts. initView
 * builds the header, attaches it to the outer list's tail adapter and wires pull-to-refresh. Each
 * refresh resets paging and starts three independent requests (join status, header pictures, first
 * page of posts), which may finish in any order. The category name from the intent is the key for
 * every request, including joining. Later pages come through loadData, and a failed page steps the
 * counter back.
 */
package com.dravovio.shougong.activity.community;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.adapter.LastestInvitationAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.GroupHeadData;
import com.dravovio.shougong.model.LatestPost;
import com.dravovio.shougong.model.LatestPostData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.dravovio.shougong.widget.recyclerview.DividerGridItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  小组详情
 */
public class GroupDetailActivity extends SwipeBackActivity {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerViewParent;
    @BindView(R.id.refreshview)
    protected RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LastestInvitationAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; getAllPost clears it for the first page and appends to it
     * for later pages.
     */
    private ArrayList<LatestPost> posts = new ArrayList<>();
    /**
     * Replaced in initView by the intent extra, which is null if the extra is absent, so the empty
     * default only holds until then.
     */
    private String mGroupCategoryLogo = "";
    private String mGroupCategoryName = "";
    private CircleImageView groupHead;
    private TextView mGroupName;
    private TextView mJoin;
    /**
     * Set from the server in queryIsJoin and set to true after a successful join; it always
     * matches the button's disabled state.
     */
    private boolean isJoin;
    /**
     * Backing list of HeadAdapter; getGroupHead replaces its contents rather than appending.
     */
    private List<String> teamPictures = new ArrayList<>();
    private HeadAdapter mHeadAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        setTitle("小组详情");
        setRefreshViewLayout(mRefreshLayout);
        WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        // The category name doubles as the group key for every request this screen makes.
        mGroupCategoryName = getIntent().getStringExtra("group_category_name");
        mGroupCategoryLogo = getIntent().getStringExtra("group_category_logo");

        // Inflated against the content view only so it gets layout params (attach is false); it is
        // attached later as a header of the tail adapter.
        View header = LayoutInflater.from(this).inflate(R.layout.head_group_detail,
                (ViewGroup) findViewById(android.R.id.content), false);
        mRecyclerView = header.findViewById(R.id.recyclerview);
        groupHead = header.findViewById(R.id.group_head);
        GlideUtils.getInstance().loadImage(this, groupHead, mGroupCategoryLogo);
        // Three columns, so nine padded pictures fill a 3x3 block.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        mHeadAdapter = new HeadAdapter(this, R.layout.item_nine_pic, teamPictures);
        mRecyclerView.setAdapter(mHeadAdapter);
        // The grid sits inside the outer list's header, so nested scrolling and focus are turned
        // off to leave scrolling to the outer list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestLayout();

        mGroupName = header.findViewById(R.id.group_name);
        mJoin = header.findViewById(R.id.group_join);
        mJoin.setOnClickListener(this);
        mRecyclerViewParent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LastestInvitationAdapter(this, posts);
        // The header is added to mRecyclerViewTailAdapter just below, so these two calls must come
        // first.
        setRecyclerview(mRecyclerViewParent);
        initRecyclerViewTailAdapter(mAdapter);

        mRecyclerViewTailAdapter.addHeaderView(header);
        RecyclerViewStateUtils.canLoading(this, mRecyclerViewParent);
        mRecyclerViewParent.addOnScrollListener(mOnScrollListener);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page state is reset before getAllPost so the request starts from the reset page.
                initPage();
                queryIsJoin();
                getGroupHead();
                initCurrentAllLoadCount();
                getAllPost();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through autoRefresh, which fires the refresh listener set in
        // initView rather than calling the requests directly.
        if(isAutoRefresh()) {
            setDenialAutoRefresh();
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        // Paging reloads only posts; join status and header pictures stay as they are.
        super.loadData();
        getAllPost();
    }

    @Override
    public void onEventMainThread(Object object) {
        // Events are matched by their string form, and only "refresh" is handled; it re-queries
        // join status and header but not posts.
        switch (object.toString()) {
            case "refresh" :
                queryIsJoin();
                getGroupHead();
                break;
        }
    }

    /**
     *  查询是否加入小组
     */
    private void queryIsJoin() {
        Api.connect().queryIsJoin(AccountUtil.getUserId(), mGroupCategoryName)
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<String>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(String data) {
                // Only the exact reply "0" means not joined; "1", any other text or null all count
                // as joined.
                isJoin = !"0".equals(data);
                mJoin.setText(getString(isJoin ? R.string.group_added : R.string.group_add));
                // A disabled button receives no clicks, so onClick, which always calls joinGroup,
                // cannot fire again for a member.
                mJoin.setEnabled(!isJoin);
            }

            @Override
            protected void _onError(String message) {
                NToast.build(GroupDetailActivity.this).show(message);
            }
        });
    }

    /**
     * Binds each picture URL to a square cell of the header grid; empty padding strings still
     * produce cells.
     */
    class HeadAdapter extends BaseRecyclerAdapter<String> {

        public HeadAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, String data) {
            ImageView ivPic = holder.getView(R.id.item_group_pic);
            ViewGroup.LayoutParams params = ivPic.getLayoutParams();
            // Cell side is (106.5dp minus two 0.5dp gaps) divided by 3 with integer division; if
            // dp2px returns 213 and 1, the side is (213 - 2) / 3 = 70 px.
            params.width = (TDevice.dp2px(mContext, 106.5f) - TDevice.dp2px(mContext, 0.5f) * 2) / 3;
            params.height = params.width;
            ivPic.setLayoutParams(params);
            // Padding cells pass an empty string here.
            GlideUtils.getInstance().loadImageAtHead(mContext, ivPic, data);
        }
    }

    /**
     *  获取小组头像
     */
    private void getGroupHead() {
        Api.connect().getGroupHead(AccountUtil.getUserId(), mGroupCategoryName)
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<GroupHeadData>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            protected void _onNext(GroupHeadData data) {
                // Only the first category entry is used; a null response or an empty list leaves
                // the previous pictures and name on screen.
                if(data != null && data.teamListCategory != null && !data.teamListCategory.isEmpty()) {
                    List<String> pics = data.teamListCategory.get(0).teamCategoryPicture;
                    String name = data.teamListCategory.get(0).teamCategoryName;
                    // Pads the response list in place up to nine entries, e.g. 4 pictures gain 5
                    // empty strings; lists of nine or more are left unchanged.
                    if(pics.size() < 9) {
                        for(int i = pics.size(); i < 9; i++) {
                            pics.add("");
                        }
                    }
                    // After clear the count is 0, so addAll inserts at the start and the new
                    // pictures replace the old ones.
                    mHeadAdapter.clear();
                    mHeadAdapter.addAll(mHeadAdapter.getItemCount(), pics);
                    mGroupName.setText(name);
                }

                // Grid and single logo are mutually exclusive: the grid shows when it has items,
                // the logo otherwise.
                mRecyclerView.setVisibility(mHeadAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                groupHead.setVisibility(mHeadAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void _onError(String message) {
                // A failure keeps a grid that is already shown and falls back to the logo only
                // when the grid is empty.
                if(mHeadAdapter.getItemCount() <= 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    groupHead.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     *  获取小组所有帖子
     */
    private void getAllPost() {
        // pagePlus advances the page counter and its value is sent as the page number; _onError
        // reverses it.
        Api.connect().queryAllPost(mGroupCategoryName, AccountUtil.getToken(), String.valueOf(pagePlus()))
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<LatestPostData>(this) {
            @Override
            protected boolean showDialog() {
                return false;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Ends the refresh or load indicator on success; the error path calls viewRefresh
                // with false instead.
                viewRefresh(mRefreshLayout);
            }

            @Override
            protected void _onNext(LatestPostData data) {
                if(data != null && data.rows != null) {
                    // The first page replaces the list; later pages append to it.
                    if(isFirstPage())
                        posts.clear();
                    posts.addAll(data.rows);
                    mAdapter.notifyDataSetChanged();
                    // total arrives as text and is parsed here, e.g. "25" with 10 rows gives
                    // loadComplete(25, 10); Integer.parseInt throws NumberFormatException on
                    // non-numeric text.
                    loadComplete(Integer.parseInt(data.total), data.rows.size());
                }
            }

            @Override
            protected void _onError(String message) {
                NToast.build(GroupDetailActivity.this).show(message);
                // Stepping the counter back makes the next load request the same page again.
                pageDecrease();
                loadError();
                viewRefresh(mRefreshLayout, false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // mJoin is the only view this activity registers for clicks, so every click that reaches
        // here attempts a join.
        super.onClick(view);
        joinGroup(mGroupCategoryName);
    }

    /**
     *  加入小组
     * @param groupId 小组id
     */
    private void joinGroup(String groupId) {
        Api.connect().joinGroup(AccountUtil.getUserId(), groupId)
                .compose(RxHelper.handleResult()).subscribe(new RxSubscriber<String>(this) {

            // No showDialog override, so the subscriber's default dialog behaviour applies here,
            // unlike the other requests.
            @Override
            protected void _onNext(String data) {
                mJoin.setText("已加入");
                isJoin = true;
                mJoin.setEnabled(false);
                NToast.build(GroupDetailActivity.this).show("加入小组成功", true);
            }

            @Override
            protected void _onError(String message) {
                NToast.build(GroupDetailActivity.this).show(message);
            }
        });
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        if(!AccountUtil.isOnline(this)) {
        }
    }
}
