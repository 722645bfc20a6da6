/*
 * Binds hot group posts into list rows. Each row shows the poster's avatar and name, the group
 * category, the first picture, the title, the content, and the praise and collect counts with
 * their selected state. Praise and collect taps go through giveThumb and collect. These send the
 * toggled state through InvitationPraiseCollectImpl and, on success, update the bound item in
 * place and redraw the list. A row tap opens PostDetailActivity with the post's detail id, and an
 * avatar tap opens ProfileActivity with the poster's user id.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.PostDetailActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.impl.InvitationPraiseCollectImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.HotGroup;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Each item wraps a HotGroup in tHomeHotGroup, while the praise and collect counts are kept as
 * strings on the wrapper itself.
 */
public class HotGroupAdapter extends BaseRecyclerAdapter<HotGroupData.HotGroupVos> {

    /**
     * giveThumb and collect create a new instance for each tap and set a callback on it that
     * captures that tap's item.
     */
    private InvitationPraiseCollectImpl mInvitationPraiseCollect = new InvitationPraiseCollectImpl();

    public HotGroupAdapter(Context context, int layoutResId, List<HotGroupData.HotGroupVos> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HotGroupData.HotGroupVos hotGroupVos) {
        // Display fields are read from the nested HotGroup, but the two counts bound further down
        // are read from the wrapper item.
        final HotGroup mHotGroup = hotGroupVos.tHomeHotGroup;
        ImageView userHead = holder.getView(R.id.item_group_user_head);
        GlideUtils.getInstance().
                loadImageAtHead(mContext, userHead,mHotGroup.userPhoto);
        holder.setText(R.id.item_group_user_name, mHotGroup.userName);

        holder.setText(R.id.item_group_name, mHotGroup.homeHotGroupCategory);

        ImageView worksPic = holder.getView(R.id.item_group_pic);
        String homeHotGroupPictureUrls = mHotGroup.homeHotGroupPictureUrl;
        // The picture field holds a JSON array string and only its first URL is shown, so the list
        // needs at least one entry or get(0) throws IndexOutOfBoundsException.
        List<String> pictures = StringUtil.jsonStrToList(homeHotGroupPictureUrls);
        GlideUtils.getInstance().loadImage(
                mContext, worksPic, pictures.get(0));

        holder.setText(R.id.item_group_title, mHotGroup.homeHotGroupName);
        holder.setText(R.id.item_group_content, mHotGroup.homeHotGroupContent);


        TextView mTvLike = holder.getView(R.id.item_group_like);
        // thumbNumber is a String, so this uses the CharSequence overload of setText rather than
        // the resource-id one.
        mTvLike.setText(hotGroupVos.thumbNumber);
        mTvLike.setSelected(mHotGroup.isPraise());
        mTvLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // When AccountUtil.isOnline returns false the tap does nothing here and no request
                // is sent.
                if (AccountUtil.isOnline(mContext)) {
                    giveThumb(hotGroupVos);
                }
            }
        });

        TextView mTvCollect = holder.getView(R.id.item_group_collection);
        mTvCollect.setText(hotGroupVos.collectNumber);
        mTvCollect.setSelected(mHotGroup.isCollect());
        mTvCollect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (AccountUtil.isOnline(mContext)) {
                    collect(hotGroupVos);
                }
            }
        });

        holder.getView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                // The post is identified by its fkTeamPersonalDetailId, passed under the extra key
                // group_post_id.
                intent.putExtra("group_post_id",mHotGroup.fkTeamPersonalDetailId);
                mContext.startActivity(intent);
            }
        });

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProfileActivity.class);
                intent.putExtra("user_id",
                                hotGroupVos.tHomeHotGroup.userId);
                mContext.startActivity(intent);
            }
        });
    }

    //点赞
    private void giveThumb(final HotGroupData.HotGroupVos hotGroupVos) {
        // type is StringUtil.reverse applied to the current praise state; the same value is sent
        // with the request and, on success, stored as the item's new state.
        final String type = StringUtil.reverse(hotGroupVos.tHomeHotGroup.isPraise());
        mInvitationPraiseCollect = new InvitationPraiseCollectImpl();
        mInvitationPraiseCollect.onPraiseByInvitation(mContext, AccountUtil.getUserId(),
                                                      hotGroupVos.tHomeHotGroup.fkTeamPersonalDetailId, type);
        // The callback captures this tap's item and type, so the count update lands on the row
        // that was tapped.
        mInvitationPraiseCollect.setPraiseByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                // The new state is written before isPraise() is read on the next line.
                hotGroupVos.tHomeHotGroup.thumber = type;
                // parseInt adds 1 when isPraise() is true and -1 otherwise, and + "" turns the int
                // sum back into the String field. For example, "12" becomes "13" after a praise
                // and "11" after an unpraise. A non-numeric count makes parseInt throw
                // NumberFormatException.
                hotGroupVos.thumbNumber = Integer.parseInt(hotGroupVos.thumbNumber)
                                          + (hotGroupVos.tHomeHotGroup.isPraise() ? 1 : -1) + "";
                // Rebinds every row, so this item's count text and selected state are read again
                // from the updated fields.
                notifyDataSetChanged();
            }

            @Override
            public void _onError(String error) {
                // On failure the item is left unchanged and only the error text is shown.
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void _onComplete() {

            }
        });
    }


    //收藏
    private void collect(final HotGroupData.HotGroupVos hotGroupVos) {
        // Same flow as giveThumb, but for the collect state, which is stored in collectiontype,
        // and for the collect count.
        final String type = StringUtil.reverse(hotGroupVos.tHomeHotGroup.isCollect());
        mInvitationPraiseCollect = new InvitationPraiseCollectImpl();
        mInvitationPraiseCollect.onCollectByInvitation(mContext, AccountUtil.getUserId(),
                                                       hotGroupVos.tHomeHotGroup.fkTeamPersonalDetailId, type);
        mInvitationPraiseCollect.setCollectByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                hotGroupVos.tHomeHotGroup.collectiontype = type;
                // Same arithmetic as the praise count: "5" becomes "6" when isCollect() is now
                // true and "4" otherwise.
                hotGroupVos.collectNumber = Integer.parseInt(hotGroupVos.collectNumber)
                                            + (hotGroupVos.tHomeHotGroup.isCollect() ? 1 : -1) + "";
                notifyDataSetChanged();
            }

            @Override
            public void _onError(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void _onComplete() {

            }
        });
    }
}
