/*
 * Binds classic frame items into grid rows, each with a picture, title and price, and handles a
 * browse mode and an edit mode. In browse mode, sold-out items get a tinted overlay and a badge,
 * and tapping a row opens ClassicDetailActivity with the frame's id and picture list. In edit
 * mode, every picture is overlaid and a delete button is shown. Pressing delete opens a confirm
 * dialog whose right button calls the delete API. On success the adapter posts an EventBus event,
 * removes the frame by id and tells OnLoadListener when the list becomes empty.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.market.ClassicDetailActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.ClassicGlasData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.LayoutUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.OverlayImageView;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassicFrameAdapter extends BaseRecyclerAdapter<ClassicGlasData.ClassicGlas> {
    /**
     * Called from the delete success path once the list has no items left.
     */
    private OnLoadListener mLoadListener;
    /**
     * Read on every bind to choose between browse and edit rendering.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        // Rebinds every row so overlays and button visibility follow the new mode.
        isEdit = edit;
        notifyDataSetChanged();
    }

    public ClassicFrameAdapter(Context context, int layoutResId, List<ClassicGlasData.ClassicGlas> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ClassicGlasData.ClassicGlas classicGlas, final int position) {
        LinearLayout llWork = baseViewHolder.getView(R.id.item_works);
        if (llWork != null) {
            // Every side gets recyclerview_child_padding except the top of positions 0 and 1,
            // which gets twice that; a 5 px dimen gives 10 px above those two rows.
            llWork.setPadding((int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    position == 0 || position == 1 ? (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding) * 2) : (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding),
                    (int) mContext.getResources().getDimension(R.dimen.recyclerview_child_padding));
        }

        OverlayImageView ivPic = baseViewHolder.getView(R.id.item_material_pic);
        LayoutUtils.setImgLayoutParams(mContext, position, ivPic);
        baseViewHolder.setVisible(R.id.production_sold_delete, isEdit);
        TextView itemDelete = baseViewHolder.getView(R.id.production_sold_delete);
        baseViewHolder.setVisible(R.id.production_controller, isEdit);
        LinearLayout controller = baseViewHolder.getView(R.id.production_controller);
        // In edit mode the picture is always overlaid and the controller shown, whatever the
        // sold-out state.
        if (isEdit) {
            ivPic.setOverlay(true);
            controller.setVisibility(View.VISIBLE);
        } else {
            // A null classSellOut is replaced with "1" before StringUtil.isTrue; when isTrue is
            // false, the picture gets the sold_out color overlay and the controller is shown,
            // otherwise neither.
            ivPic.setOverlay(!StringUtil.isTrue(null != classicGlas.classSellOut ? classicGlas.classSellOut : "1"), mContext.getResources().getColor(R.color.sold_out));
            controller.setVisibility(!StringUtil.isTrue(null != classicGlas.classSellOut ? classicGlas.classSellOut : "1") ? View.VISIBLE : View.GONE);
        }
        // The sold-out badge uses the same test in both modes.
        baseViewHolder.setVisible(R.id.production_sold_out, !StringUtil.isTrue(null != classicGlas.classSellOut ? classicGlas.classSellOut : "1"));
        baseViewHolder.setVisible(R.id.production_sold_delete, isEdit);
        try {
            // An unparsable picture string or an empty list (get(0)) throws here. The exception is
            // logged and the image is cleared.
            List<String> strings = StringUtil.jsonStrToList(classicGlas.classicGlassesPicture);
            GlideUtils.getInstance().loadImage(mContext, ivPic, strings.get(0));
        } catch (Exception e) {
            e.printStackTrace();
            ivPic.setImageDrawable(null);
        }
        baseViewHolder.setText(R.id.item_shop_name, classicGlas.classicGlassesTitle);
        // The price string is parsed to a double and divided by 100, so 1250 becomes 12.5 before
        // formatDecimal.
        baseViewHolder.setText(R.id.item_material_price, StringUtil.formatDecimal((StringUtil.formatDouble(classicGlas.classicGlassesPrice) / 100.0)));
        // Row taps open the detail screen, passing the frame id as production_id and, when it
        // parses, the picture list as classic_picture.
        baseViewHolder.getView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Intent intent = new Intent(mContext, ClassicDetailActivity.class);
                intent.putExtra("production_id", classicGlas.classicGlassesId);
                try {
                    intent.putExtra("classic_picture", (Serializable) StringUtil.jsonStrToList(classicGlas.classicGlassesPicture));
                } catch (Exception e) {
                    // If parsing fails the error is logged and the activity still starts, just
                    // without the picture extra.
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
            }
        });
        // Only layouts that contain the delete view get the confirm dialog.
        if (itemDelete != null) {
            itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.delete_yet))
                            .setAlertClickListener(new AlertDialog.AlertClickListener() {
                                // The left button does nothing; only the right button starts the
                                // delete.
                                @Override
                                public void alertLeft() {
                                }

                                @Override
                                public void alertRight() {
                                    // The position passed is the one from bind time, but the
                                    // removal itself finds the frame by id.
                                    deleteGlassicFrame(classicGlas.classicGlassesId, position);
                                }
                            });
                }
            });
        }
    }

    /**
     * 删除经典镜框
     *
     * @param productionId 删除经典镜框id
     */
    protected void deleteGlassicFrame(final String productionId, final int position) {
        // The item with this id is looked up and removed after the server confirms the delete.
        Api.connect().deleteGlassicFrame(productionId)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String s) {
                        // Posts the string "publish_frame" on the default EventBus so any
                        // subscriber to that event can react.
                        EventBus.getDefault().post("publish_frame");
                        NToast.build(mContext).show(mContext.getString(R.string.delete_success), true);
                        int index = indexOfFrame(productionId);
                        // If the frame is no longer in the list (index -1), nothing is removed,
                        // though the toast and event have already gone out.
                        if (getItemCount() > 0 && index >= 0) {
                            getDatas().remove(index);
                            // A full rebind refreshes the positions captured by the remaining
                            // rows' listeners.
                            notifyDataSetChanged();
                        }
                        // Fires only when the list is empty and a listener is set.
                        if (getItemCount() == 0 && null != mLoadListener) {
                            mLoadListener.isRemoveAll();
                        }
                    }

                    @Override
                    protected void _onError(String ex) {
                        // On failure only the error text is shown; the list stays as it was.
                        NToast.build(mContext).show(ex);
                    }
                });
    }

    /**
     * 加载回调接口
     */
    public interface OnLoadListener {
        /**
         * 删去页面上所有数据时调用
         */
        void isRemoveAll();

    }

    /**
     * 设置加载回调接口
     *
     * @param listener 监听器
     */
    public void setOnLoadListener(OnLoadListener listener) {
        this.mLoadListener = listener;
    }

    /**
     * Scans the list in order and returns the first index whose classicGlassesId equals
     * productionId, with null matching null, or -1 when none does.
     */
    private int indexOfFrame(String productionId) {
        List<ClassicGlasData.ClassicGlas> datas = getDatas();
        for (int i = 0; i < datas.size(); i++) {
            String id = datas.get(i).classicGlassesId;
            if (productionId == null ? id == null : productionId.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
