/*
 * Binds hot works rows: the author's avatar and name, a follow toggle, and a horizontal strip of
 * the work's pictures through a nested ProductionListAdapter. Picture taps and row taps open
 * WorksDetailActivity for hotProductionListId. Avatar and name taps open ProfileActivity for the
 * author. A follow tap calls follow, which sends the toggled state through the Api follow request
 * and, on success, stores it on the item and redraws the list.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.HotWorksData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class HotWorksAdapter extends BaseRecyclerAdapter<HotWorksData.HotWork> {

    public HotWorksAdapter(Context context, int layoutResId, List<HotWorksData.HotWork> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HotWorksData.HotWork hotWork) {
        ImageView ivHead = holder.getView(R.id.item_hot_work_head);
        GlideUtils.getInstance().
                loadImageAtHead(mContext,ivHead, hotWork.userPhoto);
        ImageView ivFollow = holder.getView(R.id.item_hot_work_add);
        // The selected state mirrors isAttention(), so the redraw after a successful follow
        // updates this icon.
        ivFollow.setSelected(hotWork.isAttention());
        ivFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (AccountUtil.isOnline(mContext)) {
                    follow(hotWork);
                }
            }
        });
        holder.setText(R.id.item_hot_work_name, hotWork.userName);

        RecyclerView recyclerView = holder.getView(R.id.home_works_list);
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // shows this item's pictures.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Turned off so the inner horizontal list does not dispatch nested scroll events to its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        List<String>  picList = StringUtil.jsonStrToList(hotWork.hotProductionPictureUrl);
        ProductionListAdapter adapter = new ProductionListAdapter(
                mContext, R.layout.item_single_special,picList);
        recyclerView.setAdapter(adapter);
        // Every picture opens the same work; the tapped position is ignored and only production_id
        // is passed.
        adapter.setOnClicksListener(new ProductionListAdapter.OnClicksListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(mContext, WorksDetailActivity.class);
                intent.putExtra("production_id", hotWork.hotProductionListId);
                mContext.startActivity(intent);
            }
        });
        holder.getView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(mContext, WorksDetailActivity.class);
                // The row tap passes hotProductionListId under both instruct_id and production_id,
                // together with detail_type "0".
                intent.putExtra("instruct_id", hotWork.hotProductionListId);
                intent.putExtra("production_id", hotWork.hotProductionListId);
                intent.putExtra("detail_type","0");
                mContext.startActivity(intent);
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext,ProfileActivity.class);
                intent.putExtra("user_id",hotWork.userId);
                mContext.startActivity(intent);
            }
        });
        // Tapping the name opens the same profile as tapping the avatar.
        holder.setOnClickListener(R.id.item_hot_work_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,ProfileActivity.class);
                intent.putExtra("user_id",hotWork.userId);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 关注
     *
     * @param hotWork
     */
    private void follow(final HotWorksData.HotWork hotWork) {
        // type is StringUtil.reverse applied to the current follow state; the request carries the
        // current user's id, the author's id and this type.
        final String type = StringUtil.reverse(hotWork.isAttention());
        Api.connect().follow(AccountUtil.getUserId(),
                hotWork.userId, type).compose(RxHelper.<FollowData>handleResult())
                .subscribe(new RxSubscriber<FollowData>(mContext) {
                    @Override
                    protected void _onNext(FollowData followData) {
                        // The returned FollowData is not read. focus is set to the value that was
                        // sent, and then every row is rebound so the follow icon picks up the new
                        // state.
                        hotWork.focus = type;
                        notifyDataSetChanged();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
