/*
 * Binds received design-solicitation posts into rows provided by the parent invitation adapter.
 * Each row shows the author, text, time, comment count and praise state from the list passed in. A
 * praise tap sends a toggle request when the user is online. The request's callback changes that
 * entry's praise flag and count in the shared list, then redraws the row. Other taps go to a
 * delete listener or open the comment screen for the post.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.impl.kotlin.DesignSolicitationByReceiveRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.kotlin.DesignSolicitationByReceive;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class ReceiveDesignPrecedingInvitationAdapter extends AbstractInvitaionRequestAdapter{

    /**
     * The list is held by reference, so changes made by the caller or by the praise callback show
     * up on the next bind.
     */
    private ArrayList<DesignSolicitationByReceive> invitationList;
    private DesignSolicitationByReceiveRequestImpl designByReceiveImpl;

    public ReceiveDesignPrecedingInvitationAdapter(Context context, ArrayList<DesignSolicitationByReceive> list) {
        super(context);
        designByReceiveImpl = new DesignSolicitationByReceiveRequestImpl();
        invitationList = list;
    }

    @Override
    protected void setInvitationInfo(BaseViewHolder holder, final int position) {
        super.setInvitationInfo(holder, position);

        holder.setImageUrl(R.id.invitation_user_avatar, invitationList.get(position).getUserPhoto(), true);
        holder.setText(R.id.invitation_user_name, invitationList.get(position).getUserName());
        holder.setText(R.id.invitation_content, invitationList.get(position).getDesignListContent());
        holder.setText(R.id.item_invitation_time, TimeUtil.formatTime(invitationList.get(position).getDesignListTime()));

        holder.setText(R.id.item_invitation_discuss, invitationList.get(position).getDesignListCommentsnumber());
        // The content view is hidden when the text is null or empty, so rows without text take up
        // no space.
        holder.setVisible(R.id.invitation_content, invitationList.get(position).getDesignListContent() != null && !TextUtils.isEmpty(invitationList.get(position).getDesignListContent()));
        final TextView itemInvitationPraise = holder.getView(R.id.item_invitation_praise);
        itemInvitationPraise.setText(invitationList.get(position).getDesignListThumbnumber());
        itemInvitationPraise.setSelected(invitationList.get(position).isPraise());

        // A tap on the label goes to the parent's delete listener with this row's position.
        // Nothing is removed here.
        holder.setOnClickListener(R.id.item_label, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnDeleteClicksListener != null) {
                    mOnDeleteClicksListener.onItemDelete(view, position);
                }
            }
        });

        itemInvitationPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps do nothing. The null check returns early only if the request helper
                // has been cleared.
                if(AccountUtil.isOnline(mContext)) {
                    if(designByReceiveImpl == null) {
                        return;
                    }
                    // The request parameter is built from the inverse of the current praise state,
                    // so the request asks for the opposite of what the row shows.
                    String cancel = StringUtil.reverse(!invitationList.get(position).isPraise());
                    // Each request uses its own instance so its callback stays bound to this row.
                    designByReceiveImpl = new DesignSolicitationByReceiveRequestImpl();
                    // The callback is registered on the new instance before the request starts, so
                    // the result reaches the handler for this position.
                    praiseOrCollectCallback(position);
                    designByReceiveImpl.onPraseOrCollect(mContext, AccountUtil.getUserId(), invitationList.get(position).getDesignListId(), cancel, "0");
                }
            }
        });

        holder.setOnClickListener(R.id.item_invitation_discuss, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToComment(invitationList.get(position).getDesignListId());
            }
        });

    }

    private void jumpToComment(String discussTypeOfDetailId) {
        Intent it = new Intent(mContext, UniversalDiscussActivity.class);
        it.putExtra("production_id", discussTypeOfDetailId);
        it.putExtra("detail_type", "10");
        mContext.startActivity(it);
    }

    /**
     * On success, the local entry is changed to match the toggle without reloading the list. On
     * error, the message is shown as a toast.
     */
    private void praiseOrCollectCallback(final int position) {
        designByReceiveImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>(){
            @Override
            public void _onNext(String string) {
                // thumber is replaced with StringUtil.reverse of the current praise state. The
                // code then reads isPraise() again to pick +1 or -1. For example, a count of "5"
                // whose entry now reports praised becomes "6".
                invitationList.get(position).thumber = StringUtil.reverse(invitationList.get(position).isPraise());
                int addPariste;
                if(invitationList.get(position).isPraise()) {
                    addPariste = 1;
                } else {
                    addPariste = -1;
                }

                // The count is parsed as an int, so a non-numeric count string makes parseInt
                // throw NumberFormatException.
                invitationList.get(position).setDesignListThumbnumber(String.valueOf(Integer.parseInt(invitationList.get(position).getDesignListThumbnumber()) + addPariste));
                // Only this row is redrawn. The redraw picks up the new count and the new selected
                // state of the praise view.
                notifyItemChanged(position);
            }

            @Override
            public void _onError(String error) {
                NToast.build(mContext).show(error);
            }

            @Override
            public void _onComplete() {

            }
        });
    }

    @Override
    protected String getSelectUserId(int position) {
        return invitationList.get(position).getUserId();
    }

    @Override
    protected ArrayList<String> getPictureList(int position) {
        // The image field holds a JSON string, which is converted to a list of picture URLs for
        // this row.
        return (ArrayList<String>) StringUtil.jsonStrToList(invitationList.get(position).getDesignListImage());
    }

    @Override
    protected int getCount() {
        // The row count comes from invitationList, not from any list inside the parent.
        return invitationList.size();
    }

}
