/*
 * Feeds latest posts to AbstractInvitaionRequestAdapter. It reads from LatestPost, whose fields
 * sit directly on each item rather than in a nested group object. setInvitationInfo binds the
 * group category, poster, discussion and praise counts and the body text on top of what super
 * binds. A praise tap calls the inherited praiseByInvitationList with the item at that position
 * when AccountUtil.isOnline allows it.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.LatestPost;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class LastestInvitationAdapter extends AbstractInvitaionRequestAdapter {

    /**
     * Held by reference; getCount and all getters index into it by adapter position.
     */
    private ArrayList<LatestPost> invitationList;

    public LastestInvitationAdapter(Context context, ArrayList<LatestPost> invitationList) {
        super(context);
        this.invitationList = invitationList;
    }

    @Override
    protected void setInvitationInfo(BaseViewHolder holder, final int position) {
        // super runs first, so any value it puts into the same views is replaced by the values set
        // below.
        super.setInvitationInfo(holder, position);
        holder.setText(R.id.invitation_group_name, invitationList.get(position).teamPersonalDetailCategory);
        holder.setImageUrl(R.id.invitation_user_avatar, invitationList.get(position).userPhoto, true);
        holder.setText(R.id.invitation_user_name, invitationList.get(position).userName);
        // Uses teamDiscussCount when it is non-null and falls back to
        // teamPersonalDetailVariableThree; %s prints "null" if both are null.
        holder.setText(R.id.item_invitation_discuss,
                String.format("%s",invitationList.get(position).teamDiscussCount != null ?
                        invitationList.get(position).teamDiscussCount :
                        invitationList.get(position).teamPersonalDetailVariableThree));

        final TextView itemInvitationPraise = holder.getView(R.id.item_invitation_praise);
        itemInvitationPraise.setText(
                String.format("%s", invitationList.get(position).teamPersonalThumbNumber));
         // The praise state comes from LatestPost.isPraise(), and the count shown above comes from
         // teamPersonalThumbNumber.
         itemInvitationPraise.setSelected(invitationList.get(position).isPraise());

        final TextView invitationContent = holder.getView(R.id.invitation_content);
        invitationContent.setText(invitationList.get(position).teamPersonalDetailContent);
        // Hidden when the content is null or empty.
        holder.setVisible(R.id.invitation_content,invitationList.get(position).teamPersonalDetailContent != null &&
                !TextUtils.isEmpty(invitationList.get(position).teamPersonalDetailContent));

        AbstractInvitationAdapter.ClearUnderLine clearUnderLine = new AbstractInvitationAdapter.ClearUnderLine();
        // Only Spannable text gets the span, which stretches from 0 to the full text length.
        if (invitationContent.getText() instanceof Spannable) {
            Spannable s = (Spannable) invitationContent.getText();
            s.setSpan(clearUnderLine, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        itemInvitationPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.isOnline(mContext)) {
                    // The item is looked up by position at click time, not at bind time.
                    praiseByInvitationList(invitationList.get(position));

                }
            }
        });
    }


    @Override
    protected ArrayList<String> getPictureList(int position) {
       // The picture field is a JSON array string; it is parsed into a list and cast to ArrayList
       // for the base class.
       return (ArrayList<String>) StringUtil
                                          .jsonStrToList(invitationList.get(position).teamPersonalDetailPicyureUrl);
    }

    @Override
    protected int getCount() {
        return invitationList.size();
    }


    @Override
    protected String getDetailId(int position) {
        // teamPersonalDetailId serves as the post's detail id, while teamDetailGroupId identifies
        // its group.
        return invitationList.get(position).teamPersonalDetailId;
    }


    @Override
    protected String getSelectUserId(int position) {
        return invitationList.get(position).userId;
    }

    @Override
    protected String getGroupId(int position) {
        return invitationList.get(position).teamDetailGroupId;

    }

    @Override
    protected String getDetailTitle(int position) {
        return invitationList.get(position).teamPersonalDetailTitle;
    }

    @Override
    protected String getDetailContent(int position) {
        return invitationList.get(position).teamPersonalDetailContent;
    }
}
