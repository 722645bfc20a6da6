/*
 * Binds design solicitation items into recycler rows showing the first image, title, content, and
 * comment and praise counts. Tapping the row opens the design detail screen and tapping the
 * comment count opens the discussion screen; both pass the design id with detail_type "5". A
 * praise tap from an online user replaces the request object, installs a callback bound to the
 * tapped position and sends the request. The reply flips the item's praise flag, moves the count
 * by one and rebinds the row.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.DesignPrecedingDetailActivity;
import com.dravovio.shougong.impl.kotlin.DesignSolicitationRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.kotlin.DesignSolicitation;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class DesignPrecedingAdapter extends BaseRecyclerAdapter<DesignSolicitation> {
    private DesignSolicitationRequestImpl designSolicitationImpl = new DesignSolicitationRequestImpl();

    public DesignPrecedingAdapter(Context context, int layoutResId, List<DesignSolicitation> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final DesignSolicitation designPreceding, final int position) {
        // The base class two-argument convert runs before the row-specific bindings below.
        super.convert(holder, designPreceding);
        // Hides the dividers on the last row only: with 3 items, position 2 is not less than 2.
        holder.setVisible(R.id.divider_child_center, position < getItemCount() - 1);
        holder.setVisible(R.id.divider_child_bottom, position < getItemCount() - 1);
        // Any failure reading the first image from the JSON list is printed and the image update
        // is skipped, so the rest of the row still binds.
        try {
            holder.setImageUrl(R.id.item_design_preceding_pic, StringUtil.getFirstOnJsonList(designPreceding.getHomeDesignImage()));
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.setText(R.id.item_activities_title, designPreceding.getHomeDesignTitle());
        holder.setText(R.id.item_activities_des, designPreceding.getHomeDesignContent());
        holder.setText(R.id.item_invitation_discuss, designPreceding.getHomeDesignCommentsnumber());
        holder.setText(R.id.item_invitation_praise, designPreceding.getHomeDesignThumbnumber());

        TextView itemInvitationPraise = holder.getView(R.id.item_invitation_praise);
        itemInvitationPraise.setSelected(designPreceding.isPraise());
        // The whole-row listener sends the design id as both instruct_id and production_id.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("instruct_id", designPreceding.getHomeDesignId());
                intent.putExtra("production_id", designPreceding.getHomeDesignId());
                intent.putExtra("detail_type", "5");
                intent.setClass(mContext, DesignPrecedingDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.item_invitation_discuss, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UniversalDiscussActivity.class);
                intent.putExtra("production_id", designPreceding.getHomeDesignId());
                intent.putExtra("detail_type", "5");
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.item_invitation_praise, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isOnline(mContext) && designSolicitationImpl != null) {
                    // The state is read from getDatas() at the bound position, not from the
                    // captured item, and is negated before StringUtil.reverse.
                    String cancel = StringUtil.reverse(!getDatas().get(position).isPraise());
                    designSolicitationImpl = new DesignSolicitationRequestImpl();
                    // The handler is bound to this position, and a later tap installs its own
                    // on a separate request.
                    praiseOrCollectCallback(position);
                    designSolicitationImpl.onPraseOrCollect(mContext, AccountUtil.getUserId(), getDatas().get(position).getHomeDesignId(), cancel,"0");
                }
            }
        });
    }

    private void praiseOrCollectCallback(final int position) {
        designSolicitationImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // Flips the flag first, so the sign on the next line follows the new state.
                getDatas().get(position).thumber = StringUtil.reverse(getDatas().get(position).isPraise());
                int praiseCountOpe = getDatas().get(position).isPraise()?+1: -1;
                // The count is parsed with no empty fallback. A newly praised "4" becomes "5"; an
                // un-praised "4" becomes "3".
                getDatas().get(position).setHomeDesignThumbnumber(String.valueOf(Integer.parseInt(getDatas().get(position).getHomeDesignThumbnumber()) + praiseCountOpe));
                // Rebinding makes convert show the new flag and count.
                notifyItemChanged(position);
            }

            @Override
            public void _onError(String message) {
                // On error the item is left unchanged and the message is shown as a toast.
                NToast.build(mContext).show(message);
            }
        });
    }
}
