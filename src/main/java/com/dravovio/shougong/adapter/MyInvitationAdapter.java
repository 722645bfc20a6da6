/*
 * Provides the list of the user's own posts by supplying per-position data from invitationList to
 * AbstractInvitaionRequestAdapter and filling the post-specific views. Each row shows the group,
 * author, counts and content. Praise and delete taps act only when AccountUtil.isOnline allows,
 * and delete also asks for confirmation first. After a successful delete, __onNext drops the entry
 * locally and reports an emptied list to an optional listener.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.MyPost;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的帖子列表
 */
public class MyInvitationAdapter extends AbstractInvitaionRequestAdapter {

    /**
     * Held by reference; the data accessors below index it directly, so every position they
     * receive must be within its bounds.
     */
    private ArrayList<MyPost.PostDetail> invitationList;

    public MyInvitationAdapter(Context mContext, ArrayList<MyPost.PostDetail> invitationLists) {
        super(mContext);
        invitationList = invitationLists;
    }

    @Override
    protected boolean isDividePadding() {
        return false;
    }

    @Override
    protected void setInvitationInfo(BaseViewHolder helper, final int position) {
        // The superclass binds its part of the row first; this method then fills the fields that
        // come from MyPost.PostDetail.
        super.setInvitationInfo(helper, position);

        helper.setText(R.id.invitation_group_name, invitationList.get(position).myPostCategoryTitle);
        helper.setImageUrl(R.id.invitation_user_avatar, invitationList.get(position).userPhoto, true);
        helper.setText(R.id.invitation_user_name, invitationList.get(position).userName);

        helper.setText(R.id.item_invitation_discuss, String.format("%s", invitationList.get(position).discussCount));

        TextView praiseTxt = helper.getView(R.id.item_invitation_praise);

        // An empty or null ThumberNumber shows as "0". The selected state, which comes from
        // isPraise(), marks whether the post is already praised.
        String s = "0";
        if (!TextUtils.isEmpty(invitationList.get(position).ThumberNumber))
            s = invitationList.get(position).ThumberNumber;
        praiseTxt.setText(String.format("%s", s));
        praiseTxt.setSelected(invitationList.get(position).isPraise());

        TextView tv = helper.getView(R.id.invitation_content);
        tv.setText(invitationList.get(position).myPostContent);
        helper.setVisible(R.id.invitation_content, invitationList.get(position).myPostContent != null && !TextUtils.isEmpty(invitationList.get(position).myPostContent));
        // When the content is Spannable, one ClearUnderLine span is applied across its whole
        // length; plain text is left as it is.
        AbstractInvitationAdapter.ClearUnderLine clearUnderLine = new AbstractInvitationAdapter.ClearUnderLine();
        if (tv.getText() instanceof Spannable) {
            Spannable sp = (Spannable) tv.getText();
            sp.setSpan(clearUnderLine, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        praiseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.isOnline(mContext)) {
                    praiseByMineInvitation(invitationList.get(position));
                }
            }
        });

        helper.setOnClickListener(R.id.item_label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog loginoutAlert = new AlertDialog(mContext);
                loginoutAlert.shows().setMessage(mContext.getString(R.string.delete_yet)).setAlertClickListener(new AlertDialog.AlertClickListener() {
                    @Override
                    public void alertLeft() {

                    }

                    @Override
                    public void alertRight() {
                        if (AccountUtil.isOnline(mContext)) {
                            // Deletes by the post's myPostVariableOne id, which is the same value
                            // getDetailId returns, and passes the bound position along for the
                            // success callback.
                            deleteInvitation(invitationList.get(position).myPostVariableOne, position);
                        }
                    }
                });

            }
        });

    }

    /**
     * Removes the entry at the given position, so that position must still point at the deleted
     * post when the reply arrives. The toast and EventBus post happen only while items remain; the
     * empty-list callback fires once nothing is left.
     */
    @Override
    protected void __onNext(String data, int position) {
        super.__onNext(data, position);
        if (getItemCount() > 0) {
            EventBus.getDefault().post("invitatioin");
            Toast.makeText(mContext, mContext.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
            invitationList.remove(position);
            notifyDataSetChanged();
        }
        if (getItemCount() == 0 && mLoadListener != null)
            mLoadListener.isRemoveAll();
    }

    @Override
    protected void __onError(String e) {
        super.__onError(e);
    }

    @Override
    protected ArrayList<String> getPictureList(int position) {
        // The cast requires StringUtil.jsonStrToList to return an ArrayList for this post's
        // picture string.
        return (ArrayList<String>) StringUtil.jsonStrToList(invitationList.get(position).myPostPicture);
    }

    @Override
    protected int getCount() {
        // Counts entries in invitationList, the same list that every accessor indexes.
        return invitationList.size();
    }

    @Override
    protected String getDetailId(int position) {
        return invitationList.get(position).myPostVariableOne;
    }

    @Override
    protected String getSelectUserId(int position) {
        return invitationList.get(position).userId;
    }

    @Override
    protected String getGroupId(int position) {
        return invitationList.get(position).myPostGroupId;
    }

    @Override
    protected String getDetailTitle(int position) {
        return invitationList.get(position).myPostCategoryTitle;
    }

    @Override
    protected String getDetailContent(int position) {
        return invitationList.get(position).myPostContent;
    }

    private OnLoadListener mLoadListener;

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    public interface OnLoadListener {
        void isRemoveAll();
    }
}
