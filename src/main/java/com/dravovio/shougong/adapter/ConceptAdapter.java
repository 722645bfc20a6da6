/*
 * Binds each concept item into a recycler row showing its first image, a "#"-prefixed label, a
 * feed time, and comment and praise counts. Tapping the row opens the detail screen and tapping
 * the comment count opens the discussion screen; both pass the item's virtualId with detail_type
 * "7". A praise tap from an online user sends a request whose reply callback flips the item's
 * praise flag, moves its count by one and rebinds that row. setController toggles the operator
 * view on every row.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.activity.home.VirtualDetailActivity;
import com.dravovio.shougong.impl.kotlin.VirtualRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.ConceptListData;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class ConceptAdapter extends BaseRecyclerAdapter<ConceptListData.ConceptData> {
    /**
     * Defaults to true, so every row shows the operator view until setController passes false.
     */
    protected boolean isShowController = true;
    private VirtualRequestImpl virtualImpl = new VirtualRequestImpl();
    /**
     * Private and assigned only here, so it stays "0" and the switch in _onNext always takes the
     * praise branch.
     */
    private String curClickPraiseOrCollectType = "0";

    public ConceptAdapter(Context context, int layoutResId, List<ConceptListData.ConceptData> datas) {
        super(context, layoutResId, datas);
    }

    public void setController(boolean isShowController) {
        this.isShowController = isShowController;
        // Rebinds all rows so rows already on screen pick up the new operator visibility.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final ConceptListData.ConceptData conceptData,final int position) {
        //管理
        holder.setVisible(R.id.invitation_operator, isShowController);
        // Hides the dividers on the last row only: with 5 items, position 4 is not less than 4.
        holder.setVisible(R.id.divider_child_center, position < getItemCount() - 1);
        holder.setVisible(R.id.divider_child_bottom, position < getItemCount() - 1);

        ImageView ivPic = holder.getView(R.id.item_single_pic);
        String virtualImages = conceptData.virtualImage;
        List<String> pictures = StringUtil.jsonStrToList(virtualImages);
        // Only the first picture is shown; the parsed list needs at least one entry or get(0)
        // throws.
        GlideUtils.getInstance().loadImage(mContext, ivPic, pictures.get(0));
        holder.setText(R.id.item_concept_label, String.format("#%s", conceptData.virtualImageLabel));
        // The time string goes through emptyExtra with a "0" fallback before Long.parseLong, which
        // needs a decimal long.
        holder.setText(R.id.item_invitation_time, TimeUtil.getFeedsTime(Long.parseLong(StringUtil.emptyExtra(conceptData.virtualImageTime, "0"))));

        holder.setText(R.id.item_invitation_discuss, StringUtil.emptyExtra(conceptData.commentNumber, "0"));
        holder.setText(R.id.item_invitation_praise, StringUtil.emptyExtra(conceptData.thumbsNumber, "0"));
        // The selected state drives the praised look of the count view from the item's current
        // flag.
        holder.getView(R.id.item_invitation_praise).setSelected(conceptData.isPraise());
        holder.getView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(mContext, VirtualDetailActivity.class);
                intent.putExtra("production_id", conceptData.virtualId);
                intent.putExtra("detail_type", "7");
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.item_invitation_praise, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountUtil.isOnline(mContext) && virtualImpl != null) {
                    // The cancel flag sent to the server comes from the current praise state
                    // through StringUtil.reverse.
                    String cancel = StringUtil.reverse(conceptData.isPraise());
                    // Each tap uses its own request object, so earlier replies keep their own rows.
                    virtualImpl = new VirtualRequestImpl();
                    // The callback is bound to this row's position. It is installed on this
                    // tap's virtualImpl before the request is sent.
                    praiseOrCollectCallback(position);
                    // The trailing "0" is the type that the callback's switch handles as a praise.
                    virtualImpl.onPraseOrCollect(mContext, AccountUtil.getToken(), conceptData.virtualId, cancel, "0");
                }
            }
        });
        holder.setOnClickListener(R.id.item_invitation_discuss, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UniversalDiscussActivity.class);
                intent.putExtra("detail_type", "7");
                intent.putExtra("production_id", conceptData.virtualId);
                mContext.startActivity(intent);
            }
        });
    }

    private void praiseOrCollectCallback(final int position) {
        virtualImpl.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // position is the index captured at bind time, so the reply updates whichever item
                // holds that index when it arrives.
                switch (curClickPraiseOrCollectType) {
                    case "0":
                        // The flag is flipped first, so the sign on the next line follows the new
                        // state.
                        getDatas().get(position).thumbs = StringUtil.reverse(getDatas().get(position).isPraise());
                        int praiseCountOpe = getDatas().get(position).isPraise() ? +1 : -1;
                        // A newly praised item with count "12" becomes "13"; an un-praised one
                        // with "12" becomes "11". An empty count counts as 0.
                        getDatas().get(position).thumbsNumber = String.valueOf(Integer.parseInt(StringUtil.emptyExtra(getDatas().get(position).thumbsNumber, "0")) + praiseCountOpe);
                        break;
                    default:
                        break;
                }
                // Rebinding makes convert read the updated flag and count.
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
