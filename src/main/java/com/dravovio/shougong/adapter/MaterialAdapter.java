/*
 * Binds material shop items for a list that has a view mode and an edit mode. In view mode each
 * card shows the item's first picture, name and price; sold-out items get a coloured overlay and a
 * badge. In edit mode every card is overlaid and shows a delete button. Deleting first asks for
 * confirmation, then calls the server; a successful reply removes the item locally, posts an
 * EventBus message and, once the list is empty, tells an optional listener. Tapping a card opens
 * MaterialDetailActivity with the item's id and pictures.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.market.MaterialDetailActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.MaterialShopData;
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

public class MaterialAdapter extends BaseRecyclerAdapter<MaterialShopData.MaterialShop> {


    /**
     * Switches every card between view and edit mode; setEdit rebinds the whole list so all cards
     * update together.
     */
    private boolean isEdit;

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public MaterialAdapter(Context mContext, int mLayoutResId, List<MaterialShopData.MaterialShop> mDatas) {
        super(mContext, mLayoutResId, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MaterialShopData.MaterialShop materialShop, final int position) {
        LinearLayout product_item = helper.getView(R.id.item_works);
        if (product_item != null) {
            // Positions 0 and 1 get twice the standard top padding. For example, if the dimension
            // resolves to 8 px, those two cards get a 16 px top padding and every later card gets
            // 8 px.
            product_item.setPadding((int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)),
                    position == 0 || position == 1 ? (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding) * 2) : (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)),
                    (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)),
                    (int) (mContext.getResources().getDimension(R.dimen.recyclerview_child_padding)));
        }

        OverlayImageView ivPic = helper.getView(R.id.item_material_pic);
        LayoutUtils.setImgLayoutParams(mContext, position, ivPic);
        helper.setVisible(R.id.production_controller, isEdit);
        LinearLayout controller = helper.getView(R.id.production_controller);
        // In edit mode the overlay is always on and the controller always shows. Otherwise a null
        // materialSellOut falls back to "1" before StringUtil.isTrue is applied, and when the
        // result is false the card gets the sold_out colour overlay and shows the controller.
        if (isEdit) {
            ivPic.setOverlay(true);
            controller.setVisibility(View.VISIBLE);
        } else {
            ivPic.setOverlay(!StringUtil.isTrue(materialShop.materialSellOut != null ? materialShop.materialSellOut : "1"), mContext.getResources().getColor(R.color.sold_out));
            controller.setVisibility(StringUtil.isTrue(materialShop.materialSellOut != null ? materialShop.materialSellOut : "1") ? View.GONE : View.VISIBLE);
        }
        // The sold-out badge uses the same null-to-"1" fallback, so it shows exactly when the
        // view-mode overlay does.
        helper.setVisible(R.id.production_sold_out, !StringUtil.isTrue(materialShop.materialSellOut != null ? materialShop.materialSellOut : "1"));

        final String materialShopPictures = materialShop.materialShopPicture;
        // The picture field is a JSON list of URLs and only the first one is shown. A parse
        // failure or an empty list (get(0) throws) is caught and printed, and no new image is
        // requested.
        try {
            List<String> images = StringUtil.jsonStrToList(materialShopPictures);
            GlideUtils.getInstance().loadImage(mContext, ivPic, images.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.item_shop_name, materialShop.materialShopVariableOne);
        // The result of StringUtil.formatDouble is divided by 100 before StringUtil.formatDecimal
        // renders the displayed price.
        helper.setText(R.id.item_material_price, StringUtil.formatDecimal(
                StringUtil.formatDouble(materialShop.materialShopPrice) / 100));


        helper.getView().setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View view) {
                Intent productDetail = new Intent(mContext, MaterialDetailActivity.class);
                productDetail.putExtra("production_id", materialShop.materialShopId);

                // If the pictures cannot be parsed, the detail screen still opens, just without
                // the material_picture extra.
                try {
                    productDetail.putExtra("material_picture", (Serializable) StringUtil.jsonStrToList(materialShopPictures));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mContext.startActivity(productDetail);
            }
        });

        helper.setVisible(R.id.production_sold_delete, isEdit);
        TextView deleteBtn = helper.getView(R.id.production_sold_delete);
        if (deleteBtn != null) {
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog loginoutAlert = new AlertDialog(mContext);
                    loginoutAlert.shows().setMessage(mContext.getString(R.string.delete_yet)).setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void alertLeft() {

                        }

                        @Override
                        public void alertRight() {
                            // The left button only dismisses the dialog; the right button starts
                            // the server delete for this item id and bound position.
                            deleteMaterial(materialShop.materialShopId, position);
                        }
                    });
                }
            });
        }
    }


    /**
     * Captures the item object at tap time, before the request starts, so the success handler can
     * find it again by object even if positions shift while the request is pending.
     */
    protected void deleteMaterial(String id, final int position) {
        final MaterialShopData.MaterialShop materialShop = getDatas().get(position);
        Api.connect()
                .deleteMaterial(id)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String RequestResultList) {
                        EventBus.getDefault().post("publish_material");
                        NToast.build(mContext).show(mContext.getString(R.string.delete_success), true);
                        // The row is found again by its object, since the list may have changed
                        // between the tap and this reply.
                        int index = getDatas().indexOf(materialShop);
                        if (getItemCount() > 0 && index >= 0) {
                            getDatas().remove(index);
                            notifyDataSetChanged();
                        }
                        // Runs after every successful reply, even when the item was no longer in
                        // the list, so an already-empty list still reports isRemoveAll.
                        if (getItemCount() == 0 && mLoadListener != null)
                            mLoadListener.isRemoveAll();
                    }

                    @Override
                    protected void _onError(String e) {
                        // On failure the list is left unchanged and only the error text is shown.
                        NToast.build(mContext).show(e);
                    }
                });
    }

    private OnLoadListener mLoadListener;

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    public interface OnLoadListener {
        void isRemoveAll();
    }
}
