/*
 * Fills invitation rows for a list of TreasureInstruct demand posts on top of
 * AbstractInvitaionRequestAdapter. The overrides give the base class the count, the pictures and
 * the poster id for each position. setInvitationInfo adds the avatar, name, time, counts and
 * content after the base binding runs. A praise tap from an online user sends a request whose
 * callback flips the post's praise flag, adjusts its count and rebinds the row. Label taps go to
 * an optional ClickListener, and comment taps open the discussion screen with detail_type "4".
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.impl.kotlin.TreasureRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

/**
 * 需求发布Adapter
 */
public class DemandPublishInvitationAdapter extends AbstractInvitaionRequestAdapter {
    /**
     * Held by reference; getCount and every bind index into it by position.
     */
    private ArrayList<TreasureInstruct> invitationList;
    private TreasureRequestImpl treasureRequestImpl = new TreasureRequestImpl();
    /**
     * Optional; label taps do nothing while it is null.
     */
    private ClickListener mClickListener;

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public DemandPublishInvitationAdapter(Context context, ArrayList<TreasureInstruct> list) {
        super(context);
        this.invitationList = list;
    }

    @Override
    protected void setInvitationInfo(BaseViewHolder holder, final int position) {
        // The base class binding runs first, then this adapter sets its own views.
        super.setInvitationInfo(holder, position);

        holder.setImageUrl(R.id.invitation_user_avatar, invitationList.get(position).userPhoto, true);
        holder.setText(R.id.invitation_user_name, invitationList.get(position).userName);
        holder.setText(R.id.item_invitation_discuss, invitationList.get(position).homeTreasureCommentsnumber);

        // needReleaseTime has no fallback here, so it must hold a decimal long or parseLong
        // throws.
        holder.setText(R.id.item_invitation_time, TimeUtil.getFeedsTime(Long.parseLong(invitationList.get(position).needReleaseTime)));

        TextView itemInvitationPraise = holder.getView(R.id.item_invitation_praise);
        itemInvitationPraise.setText(invitationList.get(position).homeTreasureThumbnumber);
        itemInvitationPraise.setSelected(invitationList.get(position).isPraise());

        TextView invitationContent = holder.getView(R.id.invitation_content);
        invitationContent.setText(invitationList.get(position).needReleaseContent);
        holder.setVisible(R.id.invitation_content, invitationList.get(position).needReleaseContent != null && !TextUtils.isEmpty(invitationList.get(position).needReleaseContent));

        // One ClearUnderLine span is laid over the whole content, and only when the TextView holds
        // its text as a Spannable.
        AbstractInvitationAdapter.ClearUnderLine clearUnderLine = new AbstractInvitationAdapter.ClearUnderLine();
        if (invitationContent.getText() instanceof Spannable) {
            Spannable s = (Spannable) invitationContent.getText();
            s.setSpan(clearUnderLine, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        itemInvitationPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isOnline(mContext) && treasureRequestImpl != null) {
                    // The current flag is negated before StringUtil.reverse, and the result is
                    // sent as the cancel argument.
                    String cancel = StringUtil.reverse(!invitationList.get(position).isPraise());
                    // Each tap uses its own request object, so its result handler stays tied to
                    // this position.
                    treasureRequestImpl = new TreasureRequestImpl();
                    praiseOrCollectCallback(position);
                    // This request identifies the user by id rather than by token.
                    treasureRequestImpl.onPraseOrCollect(mContext, AccountUtil.getUserId(), invitationList.get(position).needReleaseId, cancel,"0");
                }
            }
        });

        holder.setOnClickListener(R.id.item_label, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener!=null){
                    mClickListener.onClick(position);
                }
            }
        });
        holder.setOnClickListener(R.id.item_invitation_discuss, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UniversalDiscussActivity.class);
                intent.putExtra("production_id", invitationList.get(position).needReleaseId);
                intent.putExtra("detail_type", "4");
                mContext.startActivity(intent);
            }
        });
    }

    private void praiseOrCollectCallback(final int position) {
        treasureRequestImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // position is the index captured at bind time; the reply updates whichever post
                // holds that index when it arrives.
                invitationList.get(position).thumber = StringUtil.reverse(invitationList.get(position).isPraise());
                int praiseCountOpe = invitationList.get(position).isPraise() ? +1: -1;
                // The count is parsed with no empty fallback. After the flip, a newly praised "7"
                // becomes "8" and an un-praised "7" becomes "6".
                invitationList.get(position).homeTreasureThumbnumber = String.valueOf(Integer.parseInt(invitationList.get(position).homeTreasureThumbnumber) + praiseCountOpe);
                notifyItemChanged(position);
            }

            @Override
            public void _onError(String message) {
                // On error the post is left unchanged and the message is shown as a toast.
                NToast.build(mContext).show(message);
            }
        });
    }

    @Override
    protected boolean isModule() {
        return true;
    }

    @Override
    protected String getSelectUserId(int position) {
        // Supplies the poster's user id for the row at this position.
        return invitationList.get(position).userId;
    }


    @Override
    protected ArrayList<String> getPictureList(int position) {
        ArrayList<String> list;
        // If parsing or the cast to ArrayList throws, the raw needReleaseImage string becomes the
        // only picture.
        try {
            list = (ArrayList<String>) StringUtil.jsonStrToList(invitationList.get(position).needReleaseImage);
        } catch (Exception e) {
            list = new ArrayList<>();
            list.add(invitationList.get(position).needReleaseImage);
        }
        return list;
    }

    @Override
    protected int getCount() {
        return invitationList.size();
    }

    /**
     * Receives the position of the row whose label was tapped.
     */
    public interface ClickListener {
        void onClick(int position);
    }
}
