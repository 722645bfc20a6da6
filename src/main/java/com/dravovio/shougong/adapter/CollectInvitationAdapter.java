/*
 * Fills the hooks of AbstractInvitaionRequestAdapter from a list of collected topic posts, so the
 * base class can ask for count, ids, title, content, author id and pictures by position. Each bind
 * first runs the base class's setInvitationInfo, then sets group name, avatar, author, content,
 * comment and praise counts. It also wires two taps: praise, sent only for an online account, and
 * item_label, which reports the position to an optional ClickListener.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.MyTopicByCollection;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

/**
 * 邀请帖－－我的收藏
 */

public class CollectInvitationAdapter extends AbstractInvitaionRequestAdapter {

    private ClickListener mClickListener;
    /**
     * The caller's list, held by reference; every hook below reads from it by position.
     */
    private ArrayList<MyTopicByCollection> invitationList;

    public CollectInvitationAdapter(Context context, ArrayList<MyTopicByCollection> invitationList) {
        super(context);
        this.invitationList = invitationList;
    }

    @Override
    protected  boolean isDividePadding(){
        return false;
    }

    @Override
    protected void setInvitationInfo(BaseViewHolder viewHolder, final int position) {
        // The base binding runs first, so values set below win for any view both touch.
        super.setInvitationInfo(viewHolder,position);

        viewHolder.setText(R.id.invitation_group_name, invitationList.get(position).teamPersonalDetailCategory);
        viewHolder.setImageUrl(R.id.invitation_user_avatar, invitationList.get(position).userAvatar);
        viewHolder.setText(R.id.invitation_user_name, invitationList.get(position).userName);
        viewHolder.setText(R.id.invitation_content, invitationList.get(position).teamPersonalDetailContent);
        // String.format with "%s" turns a null count into the text "null".
        viewHolder.setText(R.id.item_invitation_discuss, String.format("%s", invitationList.get(position).teamPersonalDetailVariableThree));
        final TextView itemInvitationPraise = viewHolder.getView(R.id.item_invitation_praise);
        itemInvitationPraise.setText(String.format("%s", invitationList.get(position).teamPersonalThumbNumber));
        // The praise view's selected state follows the item's isPraise.
        itemInvitationPraise.setSelected(invitationList.get(position).isPraise());
        TextView invitationContent = viewHolder.getView(R.id.invitation_content);
        invitationContent.setText(invitationList.get(position).teamPersonalDetailContent);
        // Shown only for non-empty content; TextUtils.isEmpty also covers null.
        viewHolder.setVisible(R.id.invitation_content, invitationList.get(position).teamPersonalDetailContent != null && !TextUtils.isEmpty(invitationList.get(position).teamPersonalDetailContent));
        AbstractInvitationAdapter.ClearUnderLine clearUnderLine = new AbstractInvitationAdapter.ClearUnderLine();
        // When the TextView holds Spannable text, a ClearUnderLine span is laid over all of it;
        // other text is left as it is.
        if (invitationContent.getText() instanceof Spannable) {
            Spannable s = (Spannable) invitationContent.getText();
            s.setSpan(clearUnderLine, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        itemInvitationPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless AccountUtil.isOnline reports true.
                if (AccountUtil.isOnline(mContext)) {
                    // The item is looked up by the position captured at bind time.
                    praiseByInvitationCollect(invitationList.get(position));
                }
            }
        });
        viewHolder.setOnClickListener(R.id.item_label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on item_label are dropped while no ClickListener is set.
                if(null != mClickListener){
                    mClickListener.onClick(position);
                }
            }
        });

    }

    @Override
    protected ArrayList<String> getPictureList(int position) {
        // Picture URLs come from parsing the JSON string in teamPersonalDetailPicyureUrl.
        return (ArrayList<String>) StringUtil.jsonStrToList(invitationList.get(position).teamPersonalDetailPicyureUrl);
    }

    @Override
    protected int getCount() {
        // Follows the shared list, so changes the caller makes show up once the adapter is
        // notified.
        return invitationList.size();
    }

    @Override
    protected String getDetailId(int position) {
        return invitationList.get(position).teamPersonalDetailId;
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

    @Override
    protected String getSelectUserId(int position) {
        return invitationList.get(position).userId;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener{
        void onClick(int position);
    }
}
