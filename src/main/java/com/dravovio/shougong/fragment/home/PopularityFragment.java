/*
 * Shows a refreshable list of popular users of one type; each row has a name, an avatar, a
 * three-column picture grid and a follow button. Pull-to-refresh, the automatic first refresh and
 * the overridden loadData all go through getData. getData requests the whole list for mType and
 * replaces the adapter's contents with the reply. A successful reply shows or hides the empty
 * warning, while a failure shows a network warning with a reload button only when nothing is
 * listed. Taps on a row open a profile or a larger image, and the follow button sends a separate
 * request whose reply updates that row in place.
 */
package com.dravovio.shougong.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.adapter.PicAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.PopularData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：人气列表
 */
public class PopularityFragment extends LazyBaseFragment {
    @BindView(R.id.RecyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    protected RefreshLayout mRefreshLayout;
    /**
     * Rows given to the adapter when it is built; getData changes them only through the adapter's
     * clear and addAll.
     */
    private List<PopularData.Popular> mDatas = new ArrayList<>();
    private PopularityAdapter mAdapter;
    private ProductionCollectPraiseControllImpl mCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();
    /**
     * Popularity list type taken from the TYPE argument and sent as a string with every list
     * request.
     */
    private int mType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing TYPE key gives Bundle's default of 0.
        mType = getArguments().getInt("TYPE");
    }

    @Override
    protected void lazyLoad() {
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
        // Each row uses item_popularity_list and is filled by PopularityAdapter.convert below.
        mAdapter = new PopularityAdapter(mActivity, R.layout.item_popularity_list, mDatas);
        setRecyclerview(mRecyclerView);
        initRecyclerViewTailAdapter(mAdapter);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every pull, whether made by hand or started by autoRefresh, reloads the full
                // list.
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // When isAutoRefresh() is false this method does nothing, so the "refresh" event can have
        // no visible effect.
        if (isAutoRefresh()) {
            setDenialAutoRefresh();//第一次自动刷新放开下拉刷新权限
            // autoRefresh fires the OnRefreshListener set in initView, which calls getData.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // This list has no page number, so a load-more request fetches the whole list again.
        getData();
    }

    //获取人气数据
    public void getData() {
        Api.connect().getPopuList(String.valueOf(mType), AccountUtil.getToken())
                .compose(RxHelper.<PopularData>handleResult()) .subscribe(new RxSubscriber<PopularData>(mActivity) {
            @Override
            protected boolean showDialog() { return false; }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The refresh is finished with the one-argument viewRefresh; the error path uses
                // the variant that passes false.
                setLoadData();
                viewRefresh(mRefreshLayout);
            }

            @Override
            protected void _onNext(PopularData popularData) {
                if(popularData != null){
                    List<PopularData.Popular> populars = popularData.sort.rows;
                    // Clearing first makes each reply replace the list, and addAll then inserts at
                    // getItemCount(), which is the end of the emptied list.
                    mAdapter.clear();
                    mAdapter.addAll(mAdapter.getItemCount(), populars);
                    // Zeros are passed for the total and page size because this request carries no
                    // page number.
                    loadComplete(0,0);
                }
                // This check also runs for a null reply; the previous rows then stay and decide
                // which state is shown.
                if (mAdapter.getItemCount() > 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else {
                    WarnningUtils.init().setWarnning(mLoadingWarnning,
                            WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
                            getString(R.string.populartity_empty), null);
                }
            }
            @Override
            protected void _onError(String message) {
                // Ends the refresh with the failure flag before the base loadError runs.
                viewRefresh(mRefreshLayout, false);
                loadError();
                // The network warning replaces the list only when it is empty; if rows are
                // present, the old rows stay visible.
                if (mAdapter.getItemCount() <= 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning,
                            WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false,
                            new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    // Reload starts the refresh directly, which fetches the list
                                    // again.
                                    mRefreshLayout.autoRefresh();
                                }
                            });
                }
            }
        });
    }

    /**
     * Binds one popular user per row; as an inner class it can call the fragment's getString,
     * getResources and getContext.
     */
    public class PopularityAdapter extends BaseRecyclerAdapter<PopularData.Popular> {

        public PopularityAdapter(Context context, int layoutResId, List<PopularData.Popular> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final PopularData.Popular popular) {
            holder.setText(R.id.item_popularity_name, popular.userName);
            holder.setImageUrl(R.id.item_popularity_head, popular.userPhoto, true);

            // A new GridLayoutManager and PicAdapter are made on every bind, so a recycled row
            // never keeps the previous user's pictures.
            RecyclerView RecyrPic = holder.getView(R.id.recyclerview);
            RecyrPic.setLayoutManager(new GridLayoutManager(mContext, 3));
            // popularityListPictureUrl is a JSON string that StringUtil.jsonStrToList turns into
            // the grid's items.
            PicAdapter picAdapter = new PicAdapter(mContext, R.layout.item_picture_square,
                    StringUtil.jsonStrToList(popular.popularityListPictureUrl));
            RecyrPic.setAdapter(picAdapter);
            // The nested grid is made non-focusable so it cannot take focus from the outer list.
            RecyrPic.setFocusable(false);
            RecyrPic.setFocusableInTouchMode(false);
            RecyrPic.requestLayout();

            TextView tvFollow = holder.getView(R.id.item_popularity_follow);
            // All three styles follow isAttention(). A followed user gets follow_exist on
            // bg_follow_selector in medium_black. Any other user gets follow_add on
            // bg_follow_cancel_selector in orange.
            tvFollow.setText(getString(popular.isAttention() ? R.string.follow_exist : R.string.follow_add));
            tvFollow.setBackgroundResource(popular.isAttention() ? R.drawable.bg_follow_selector : R.drawable.bg_follow_cancel_selector);
            tvFollow.setTextColor(getResources().getColor(popular.isAttention() ? R.color.medium_black : R.color.orange));
            tvFollow.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The follow request is sent only when AccountUtil.isOnline returns true;
                    // otherwise this click does nothing here.
                    if (AccountUtil.isOnline(getContext())) {
                        followOr(popular);
                    }
                }
            });
            //查看大图
            picAdapter.setOnClickedListener(new PicAdapter.OnClickedListener() {
                @Override
                public void onClick(View view, int cursor) {
                    Intent intent = new Intent(mContext, ShowLargerImageActivity.class);
                    // The picture list is parsed again from the same string, and cursor is the
                    // tapped grid index, so the viewer opens on that picture.
                    intent.putExtra("larger_images", (Serializable) StringUtil.jsonStrToList(popular.popularityListPictureUrl));
                    intent.putExtra("position", cursor);
                    mContext.startActivity(intent);
                }
            });

            //个人主页
            holder.setOnClickListener(R.id.item_popularity_head, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", popular.userId);
                    mContext.startActivity(intent);
                }
            });
            // Tapping the name opens the same profile as tapping the avatar.
            holder.setOnClickListener(R.id.item_popularity_name, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", popular.userId);
                    mContext.startActivity(intent);
                }
            });
        }

        private void followOr(final PopularData.Popular popular){
            // type is the opposite of the current state as returned by StringUtil.reverse, so one
            // tap follows and the next unfollows.
            final String type = StringUtil.reverse(popular.isAttention());
            // A new controller is created for each tap, so each request carries its own callback.
            final ProductionCollectPraiseControllImpl controll = new ProductionCollectPraiseControllImpl();
            controll.onAttentionOrNot(getContext(), AccountUtil.getUserId(), popular.userId, type);
            controll.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
                @Override
                public void _onComplete() {
                }

                @Override
                public void _onNext(FollowData data) {
                    // Only a successful reply changes the row: focus takes the requested value and
                    // the whole adapter is redrawn so the button is restyled. An error leaves the
                    // row as it was.
                    popular.focus = type;
                    PopularityAdapter.this.notifyDataSetChanged();
                }

                @Override
                public void _onError(String error) {
                }
            });
        }
    }

    //===============EventBus
    @Override
    public void onEventMainThread(Object eventObj) {
        // Events are matched by toString(); only the string "refresh" is handled, and any other
        // object is ignored.
        switch (eventObj.toString()){
            case "refresh":
                initData();
                break;
        }
    }
}
