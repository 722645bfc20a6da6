/*
 * Binds each Audition to a list row: avatar and name, a follow button, a three-column picture
 * grid, and comment, praise, collect and share buttons. Follow, praise and collect taps run only
 * when AccountUtil.isOnline passes, and then go through auditionFollow, auditionLike and
 * auditionCollect, each of which sends the toggled state with a fresh
 * ProductionCollectPraiseControllImpl. On success they write the new state and count back into the
 * Audition, rebind every row with notifyDataSetChanged and report the auditionType to the
 * ClickListener; on failure they show the error message as a toast. Subclasses supply the layout
 * and can hide the control bar through isShowControll.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.Audition;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public abstract class AbstractAuditionAdapter extends BaseRecyclerAdapter<Audition> {

    /**
     * Optional receiver for comment taps and for successful follow, praise or collect results;
     * each use checks it for null, so leaving it unset only drops those notifications.
     */
    private ClickListener  mClickListener;
    /**
     * Each action creates a new controller and sets its result callback on it before starting
     * the request.
     */
    protected ProductionCollectPraiseControllImpl mAttentionCollectPraiseControllImpl;

    /**
     * The constructor's controller is replaced by the first follow, praise or collect action,
     * because each of those builds its own.
     */
    public AbstractAuditionAdapter(Context context, int layoutResId, List<Audition> datas) {
        super(context, layoutResId, datas);
        mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();
    }

    @Override
    protected void convert(BaseViewHolder holder, final Audition audition, int position) {
        // The control bar's visibility comes from the overridable isShowControll hook, which is
        // true unless a subclass changes it.
        holder.setVisible(R.id.audition_controll,isShowControll());
        ImageView ivHead = holder.getView(R.id.item_audition_head);
        GlideUtils.getInstance().loadImageAtHead(mContext, ivHead, audition.userPhoto);
        holder.setText(R.id.item_audition_name, audition.userName);
        // Both dividers are hidden only on the last row; for example, with 5 items, positions 0 to
        // 3 show them and position 4 does not.
        holder.setVisible(R.id.divider_child_bottom, position < (getItemCount() - 1));
        holder.setVisible(R.id.divider_child_center, position < (getItemCount() - 1));
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProfileActivity.class);
                intent.putExtra("user_id",audition.userId);
                mContext.startActivity(intent);
            }
        });

        final ImageView ivFollow = holder.getView(R.id.item_audition_add);
        // The follow button is hidden only when the user is online, the audition has a user id,
        // and that id equals the current user's id, so nobody is offered to follow themselves.
        if(!BaseApp.init().isOnLine() || TextUtils.isEmpty(audition.userId) || !AccountUtil.getUserId().equals(audition.userId)){
            ivFollow.setVisibility(View.VISIBLE);
        } else {
            ivFollow.setVisibility(View.GONE);
        }
        // The selected state mirrors the current follow state, so the same view shows both
        // followed and not-followed looks.
        ivFollow.setSelected(audition.isAttention());
        ivFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (AccountUtil.isOnline(mContext)) {
                    auditionFollow(audition,ivFollow);
                    return;
                }
            }
        });

        // The picture URLs are parsed from a JSON string field. A new PicAdapter and a new
        // GridLayoutManager with 3 columns are attached on every bind, so a recycled row never
        // keeps the previous item's pictures.
        final List<String> pictureUrls = StringUtil.jsonStrToList(audition.autitionListPictureUrl);
        final RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        final PicAdapter picAdapter = new PicAdapter(mContext, R.layout.item_picture_square, pictureUrls);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerView.setAdapter(picAdapter);
        // The nested grid is made non-focusable so it does not take focus from the outer list when
        // it is laid out.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestLayout();

        final TextView tvComment = holder.getView(R.id.item_audition_comment);
        tvComment.setText(mContext.getString(R.string.discuss_count,audition.autitionListCommentNumber));
        tvComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mClickListener != null){
                    mClickListener.onDiscuss(audition);
                }
            }
        });

        final TextView tvLike = holder.getView(R.id.item_audition_like);
        // The label resource is chosen by the praise state, and the count string is parsed with
        // Integer.parseInt, which throws NumberFormatException if the count is null or not
        // numeric; the collect count below has the same requirement.
        tvLike.setText(mContext.getString(audition.isPraise() ? R.string.exist_praise_count : R.string.praise_count, Integer.parseInt(audition.autitionListThumberNumber)));
        tvLike.setSelected(audition.isPraise());
        tvLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (AccountUtil.isOnline(mContext)) {
                    auditionLike(audition,tvLike);
                    return;
                }
            }
        });

        final TextView tvCollect = holder.getView(R.id.item_audition_collect);
        tvCollect.setSelected(audition.isCollect());
        tvCollect.setText(mContext.getString(R.string.collect_count,Integer.parseInt(audition.autitionListCollectNumber)));
        tvCollect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (AccountUtil.isOnline(mContext)) {
                    auditionCollect(audition,tvCollect);
                    return;
                }
            }
        });

        // The share tap is wired to a listener whose handler does nothing.
        final TextView tvShare = holder.getView(R.id.item_audition_share);
        tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
    }

    /**
     * type comes from StringUtil.reverse of the current follow state. It is sent as the requested
     * state and, after the server succeeds, stored into focus; nothing changes locally on error.
     */
    private void auditionFollow(final Audition audition, final ImageView ivFollow) {
        final String type = StringUtil.reverse(audition.isAttention());
        mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();
        mAttentionCollectPraiseControllImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onNext(FollowData followData) {
                audition.focus = type;
                notifyDataSetChanged();
                if(mClickListener != null){
                    mClickListener.onControllCallback(audition.auditionType);
                }
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAttentionCollectPraiseControllImpl.onAttentionOrNot(mContext, AccountUtil.getUserId(), audition.userId, type);
    }

    /**
     * The praise count is recomputed after thumber has been replaced, so the plus or minus one
     * follows the new state as isPraise() reports it. For example, "7" becomes "8" when isPraise()
     * is now true, or "6" when it is false.
     */
    private void auditionLike(final Audition audition, final TextView tvLike) {
        final String type = StringUtil.reverse(audition.isPraise());
        mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();
        mAttentionCollectPraiseControllImpl.setPraiseInterfaceCallback(new InterfaceCallback<String>() {

            @Override
            public void _onNext(String s) {
                audition.thumber = type;
                audition.autitionListThumberNumber = (audition.isPraise()?(Integer.parseInt(audition.autitionListThumberNumber)+1):(Integer.parseInt(audition.autitionListThumberNumber)-1))+"";
                // Only the Audition fields are updated here; the row redraws because
                // notifyDataSetChanged rebinds every row, which rereads thumber and the count.
                notifyDataSetChanged();
                if(mClickListener != null){
                    mClickListener.onControllCallback(audition.auditionType);
                }
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAttentionCollectPraiseControllImpl.onPraiseOrNotByAudition(mContext, audition.autitionListId,AccountUtil.getUserId(), type);
    }

    /**
     * Follows the same pattern as auditionLike, but for collectiontype and
     * autitionListCollectNumber; for example, "3" becomes "4" after a successful collect.
     */
    private void auditionCollect(final Audition audition, final TextView tvCollect) {
        final String type = StringUtil.reverse(audition.isCollect());
        mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();
        mAttentionCollectPraiseControllImpl.setCollectInterfaceCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                audition.collectiontype = type;
                audition.autitionListCollectNumber = (audition.isCollect()?(Integer.parseInt(audition.autitionListCollectNumber)+1):(Integer.parseInt(audition.autitionListCollectNumber)-1))+"";
                notifyDataSetChanged();
                if(mClickListener != null){
                    mClickListener.onControllCallback(audition.auditionType);
                }
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mAttentionCollectPraiseControllImpl.onCollectOrNotByAudition(mContext, audition.autitionListId,AccountUtil.getUserId(), type);
    }

    /**
     * Hook that subclasses override to hide the audition_controll bar for every row.
     */
    protected boolean isShowControll(){
        return true;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * onDiscuss fires on a comment tap with the tapped Audition; onControllCallback fires after a
     * successful follow, praise or collect, with that audition's auditionType.
     */
    public interface ClickListener{
        void onDiscuss(Audition audition);
        void onControllCallback(String auditionType);
    }
}
