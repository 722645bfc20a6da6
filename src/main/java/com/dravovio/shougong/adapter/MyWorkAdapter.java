/*
 * Binds a list of MyWork records into work cards showing author avatar, cover, description and
 * author name. Which overlay and buttons a card shows depends on the edit flag, login state,
 * ownership and two string flags on the record. Tapping a card opens one of two detail screens,
 * chosen by productionDetailVariableOne. The sale button runs a blacklist check before opening the
 * publish screen with the work. The delete button asks for confirmation, calls the delete API,
 * removes the row on success and tells an optional listener when the list becomes empty.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.UnsellWorksDetailActivity;
import com.dravovio.shougong.activity.publish.PublishWorksActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.model.MyWork;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.LayoutUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.OverlayImageView;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

public class MyWorkAdapter extends BaseRecyclerAdapter<MyWork> {

    /**
     * When true, every row shows the overlay, the controller bar and the delete button, whatever
     * its owner or flags.
     */
    private boolean isEdit;
    /**
     * Optional; it is called only after a successful delete leaves the list empty.
     */
    private OnLoadListener mLoadListener;

    /**
     * Every visible row is rebound so the new mode takes effect at once.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public MyWorkAdapter(Context context, int resource, List<MyWork> datas) {
        super(context, resource, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyWork myWork, final int position) {
        LinearLayout itemWorks = holder.getView(R.id.item_works);
        // All sides use the child padding dimension, except that the top is doubled for positions
        // 0 and 1. For example, with an 8px dimension those two rows get a 16px top and the others
        // get 8px.
        itemWorks.setPadding((int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                (position != 0 && position != 1)? (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding) : (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding) * 2f),
                (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding));
        OverlayImageView ivWorksIcon = holder.getView(R.id.item_works_icon);
        LayoutUtils.setImgLayoutParams(mContext, position, ivWorksIcon);

        String productionPicture = myWork.productionPicture;
        try {
            // The avatar is set before the cover list is parsed, so it still shows when the
            // parsing below throws.
            holder.setImageUrl(R.id.item_works_shop_icon, myWork.userPhoto, true);                 //set 作者头像
            List<String> imageList = StringUtil.jsonStrToList(productionPicture);
            // An empty or unparsable picture list throws here, and the catch then skips only the
            // cover.
            holder.setImageUrl(R.id.item_works_icon, imageList.get(0));                 //set 作品封面
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.setText(R.id.item_works_desc, myWork.productionContent);                         //set 作品描述

        LinearLayout worksController = holder.getView(R.id.works_controller);

        //判断是否正在编辑自己作品
        if (isEdit) {
            ivWorksIcon.setOverlay(true);
            worksController.setVisibility(View.VISIBLE);
        } else {
            // Outside edit mode, the sold-out tinted overlay shows only when the user is online,
            // owns the work, productionSellOut is not true, and productionDetailVariableOne is
            // non-null and not true. The controller bar just below uses the same condition.
            ivWorksIcon.setOverlay(BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(myWork.userId)
                    && !StringUtil.isTrue(myWork.productionSellOut)
                    && myWork.productionDetailVariableOne != null
                    && !StringUtil.isTrue(myWork.productionDetailVariableOne), mContext.getResources().getColor(R.color.sold_out));
            worksController.setVisibility(BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(myWork.userId)
                    && !StringUtil.isTrue(myWork.productionSellOut)
                    && myWork.productionDetailVariableOne != null
                    && !StringUtil.isTrue(myWork.productionDetailVariableOne) ? View.VISIBLE : View.GONE);
        }

        // The same four-part condition again, not gated by isEdit, so this label can also show in
        // edit mode. The three copies must be changed together.
        holder.setVisible(R.id.works_sold_out, BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(myWork.userId)
                && !StringUtil.isTrue(myWork.productionSellOut)
                && myWork.productionDetailVariableOne != null
                && !StringUtil.isTrue(myWork.productionDetailVariableOne));
        holder.setVisible(R.id.works_sold_delete, isEdit);
        // Sale needs productionDetailVariableOne to be true, while the sold-out label needs it to
        // be non-null and not true. So the two never show on the same row.
        holder.setVisible(R.id.works_sale, isEdit && myWork.productionDetailVariableOne != null && StringUtil.isTrue(myWork.productionDetailVariableOne));

        holder.setText(R.id.item_works_shop_name, myWork.userName);

        //出售按钮
        holder.setOnClickListener(R.id.works_sale, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is not opened directly; it waits for the blacklist check's result.
                availableBlackList(myWork);
            }
        });

        //删除按钮
        holder.setOnClickListener(R.id.works_sold_delete, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The left button only closes the dialog; the right one deletes the row at the
                // position captured when it was bound.
                AlertDialog loginoutAlert = new AlertDialog(mContext);
                loginoutAlert.shows()
                        .setMessage(mContext.getString(R.string.delete_yet))
                        .setAlertClickListener(new AlertDialog.AlertClickListener() {
                            @Override
                            public void alertLeft() {
                            }

                            @Override
                            public void alertRight() {
                                deleteWork(position);
                            }
                        });
            }
        });

        holder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                // A null flag is mapped to an empty string because switching on a null String
                // throws. "0" opens WorksDetailActivity, while "1", empty or any other value opens
                // UnsellWorksDetailActivity with row_limit set to false.
                switch (myWork.productionDetailVariableOne == null ? "" : myWork.productionDetailVariableOne) {
                    case "0":
                        intent.setClass(mContext, WorksDetailActivity.class);
                        break;
                    case "1":
                    default:
                        intent.setClass(mContext, UnsellWorksDetailActivity.class);
                        intent.putExtra("row_limit", false);
                        break;
                }
                // The same id is sent under both instruct_id and production_id, and detail_type is
                // always "0", whichever screen was chosen.
                intent.putExtra("instruct_id", myWork.fkProductionListId);
                intent.putExtra("production_id", myWork.fkProductionListId);
                intent.putExtra("detail_type", "0");
                mContext.startActivity(intent);
            }
        });
    }

    /**

     * 点击删除

     */

    private void deleteWork(final int position) {
        // Position is the one captured when the row was bound. The row is taken here when the
        // request starts and looked up again by its object on success.
        final MyWork myWork = getDatas().get(position);
        Api.connect().deleteWork(myWork.fkProductionListId).compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(mContext) {

                    @Override
                    protected void _onNext(String s) {
                        // Other screens that subscribe to the "publish_works" string event are
                        // told a work was removed, before the local list changes.
                        EventBus.getDefault().post("publish_works");
                        NToast.build(mContext).show(mContext.getString(R.string.delete_success), true);
                        // Looking the row up by object removes the right one even if positions
                        // shifted while the request ran. If the row is already gone, index is -1
                        // and nothing is removed.
                        int index = getDatas().indexOf(myWork);
                        if (getItemCount() > 0 && index >= 0) {
                            getDatas().remove(index);
                            notifyDataSetChanged();
                        }
                        // The listener fires only once the list has reached zero rows.
                        if (getItemCount() == 0 && mLoadListener != null){
                            mLoadListener.isRemoveAll();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only the message is shown; the list and the other screens are
                        // left untouched.
                        NToast.build(mContext).show(message);
                    }
                });
    }

    //blacklist
    public void availableBlackList (MyWork myWork){
        // Starts the availability check for the current user. The result is delivered through the
        // callback registered on the next line.
        BlacklistUtils.Companion.init(mContext).checkAvailable(AccountUtil.getUserId(), true);
        BlacklistUtils.Companion.init(mContext).setBlacklistCallback(new BlacklistCallbackInterface() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(@Nullable String data) {
                // A data value that is not true means the user may not publish, so only a tip is
                // shown. A true value opens PublishWorksActivity with the work passed under
                // unsell_production.
                if (!StringUtil.isTrue(data))
                    Toasts.show(mContext.getString(R.string.system_blacklist_tips));
                else {
                    Intent intent = new Intent(mContext, PublishWorksActivity.class);
                    intent.putExtra("unsell_production", myWork);
                    mContext.startActivity(intent);
                }
            }

            // Errors and completion are ignored, so a failed check leaves the sale tap without any
            // visible effect.
            @Override
            public void _onError(@Nullable String message) {

            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.mLoadListener = listener;
    }

    /**
     * Implemented by the host so it can react, for example with an empty view, when the last work
     * has been deleted.
     */
    public interface OnLoadListener {
        void isRemoveAll();
    }
}
