/*
 * Feeds hot group posts to AbstractInvitaionRequestAdapter. The base class asks for each row's
 * pictures, ids, title and content by position. setInvitationInfo adds the group name, poster,
 * discussion and praise counts and the body text on top of what super binds. A praise tap calls
 * the inherited praiseByHotInvitation with the item at that position when AccountUtil.isOnline
 * allows it.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class HotInvitationAdapter extends AbstractInvitaionRequestAdapter {

    /**
     * Kept by reference; getCount and every getter index into it, so positions must stay within
     * its current size.
     */
    private ArrayList<HotGroupData.HotGroupVos> invitationList;
    public HotInvitationAdapter(Context context, ArrayList<HotGroupData.HotGroupVos> invitationList) {
        super(context);
        this.invitationList = invitationList;
    }


    @Override
    protected void setInvitationInfo(BaseViewHolder holder, final int position) {
        // super runs first, so any value it puts into the same views is replaced by the values set
        // below.
        super.setInvitationInfo(holder, position);
        holder.setText(R.id.invitation_group_name, invitationList.get(position).tHomeHotGroup.homeHotGroupCategory);
        holder.setImageUrl(R.id.invitation_user_avatar, invitationList.get(position).tHomeHotGroup.userPhoto, true);
        holder.setText(R.id.invitation_user_name, invitationList.get(position).tHomeHotGroup.userName);
        // String.format with %s renders a null count as the text "null" instead of throwing.
        holder.setText(R.id.item_invitation_discuss,
                String.format("%s", invitationList.get(position).tHomeHotGroup.discussCount));

        final TextView itemInvitationPraise = holder.getView(R.id.item_invitation_praise);

        itemInvitationPraise.setText(
                String.format("%s", invitationList.get(position).thumbNumber));
        itemInvitationPraise.setSelected(invitationList.get(position).tHomeHotGroup.isPraise());
        final TextView invitationContent = holder.getView(R.id.invitation_content);
        invitationContent.setText(invitationList.get(position).tHomeHotGroup.homeHotGroupContent);

        // The content view is hidden when the text is null or empty; TextUtils.isEmpty alone
        // already returns true for null.
        holder.setVisible(R.id.invitation_content,invitationList.get(position).tHomeHotGroup.homeHotGroupContent != null &&
                !TextUtils.isEmpty(invitationList.get(position).tHomeHotGroup.homeHotGroupContent));

        AbstractInvitationAdapter.ClearUnderLine clearUnderLine = new AbstractInvitationAdapter.ClearUnderLine();
        // The span is applied only when the view holds Spannable text and covers all of it;
        // INCLUSIVE_EXCLUSIVE extends it over text inserted at the start but not at the end.
        if (invitationContent.getText() instanceof Spannable) {
            Spannable s = (Spannable) invitationContent.getText();
            s.setSpan(clearUnderLine, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        itemInvitationPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.isOnline(mContext)) {
                    // The item is looked up by position when the tap happens, not when the row was
                    // bound.
                    praiseByHotInvitation(invitationList.get(position));
                }
            }
        });


    }

    @Override
    protected ArrayList<String> getPictureList(int position) {
        return (ArrayList<String>) StringUtil.jsonStrToList(
                invitationList.get(position).tHomeHotGroup.homeHotGroupPictureUrl);
    }

    @Override
    protected int getCount() {
        return invitationList.size();
    }

    /**
     * Returns false to the base class's bottom divider check for every row.
     */
    @Override
    protected boolean isShowBottomDivider() {
        return false;
    }

    @Override
    protected String getDetailId(int position) {
        return invitationList.get(position).tHomeHotGroup.fkTeamPersonalDetailId;
    }


    @Override
    protected String getSelectUserId(int position) {
        return invitationList.get(position).tHomeHotGroup.userId;
    }

    @Override
    protected String getGroupId(int position) {
        // homeHotGroupId identifies the group, which is separate from fkTeamPersonalDetailId, used
        // as the post's detail id.
        return invitationList.get(position).tHomeHotGroup.homeHotGroupId;

    }

    @Override
    protected String getDetailTitle(int position) {
        return invitationList.get(position).tHomeHotGroup.homeHotGroupName;
    }

    @Override
    protected String getDetailContent(int position) {
        return invitationList.get(position).tHomeHotGroup.homeHotGroupContent;
    }

}
