/*
 * Binds each goods line of one order (image, name, price, quantity and a divider between items)
 * and makes the row clickable. A click opens a detail screen chosen by the item's
 * purchaseOrderVariableTwo value; after setClickDetail(false), clicks go to the listener set with
 * setOnClickListener instead.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.market.ClassicDetailActivity;
import com.dravovio.shougong.activity.market.MaterialDetailActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.model.OrderByPurchase;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderOfGoodsAdapter extends BaseRecyclerAdapter<OrderByPurchase.OrderList.OrderDetails> {

    public OrderOfGoodsAdapter(Context context, int layoutId, ArrayList<OrderByPurchase.OrderList.OrderDetails> orderDetailses) {
        super(context, layoutId, orderDetailses);
    }

    /**
     * Defaults to true and is read at click time, so a change takes effect without rebinding.
     */
    private boolean isClickDetail = true;

    public void setClickDetail(boolean clickDetail) {
        isClickDetail = clickDetail;
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderByPurchase.OrderList.OrderDetails orderDetails, final int position) {
        // Hides the divider on the last row only: with 3 items, positions 0 and 1 show it and
        // position 2 does not.
        holder.setVisible(R.id.order_goods_divider, position < getItemCount() - 1);
        try {
            // goodsPicture is first read as a JSON list and its first entry used. If parsing or
            // get(0) throws, the whole string is used as the image URL instead.
            List<String> listPicture = StringUtil.jsonStrToList(orderDetails.goodsPicture);

            holder.setImageUrl(R.id.goods_logo, listPicture.get(0));

        } catch (Exception e) {

            holder.setImageUrl(R.id.goods_logo, orderDetails.goodsPicture);
        }

        holder.setText(R.id.goods_name, orderDetails.goodsName);
        // Price is stored in hundredths and divided by 100 before formatting, as in
        // OrderDetailAdapter.
        holder.setText(R.id.goods_price, StringUtil.formatDecimal(StringUtil.formatDouble(orderDetails.goodsPrice) / 100));
        holder.setText(R.id.good_nums, mContext.getString(R.string.order_good_num, orderDetails.goodsNumber));
        holder.setOnClickListener(R.id.order_goods_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickDetail) {
                    // Opens nothing unless the item has both a type value and a non-empty
                    // production id.
                    if (orderDetails.purchaseOrderVariableTwo != null && !TextUtils.isEmpty(orderDetails.purchaseOrderVariableThree)) {
                        Intent intent = new Intent();
                        intent.putExtra("production_id", orderDetails.purchaseOrderVariableThree);
                        // Types "0", "1" and "2" choose the works, material and classic detail
                        // screens and repeat the type as detail_type; any other value returns
                        // without starting anything.
                        switch (orderDetails.purchaseOrderVariableTwo) {
                            case "0":
                                intent.setClass(mContext, WorksDetailActivity.class);
                                intent.putExtra("detail_type", "0");
                                break;
                            case "1":
                                intent.setClass(mContext, MaterialDetailActivity.class);
                                intent.putExtra("detail_type", "1");
                                break;
                            case "2":
                                intent.setClass(mContext, ClassicDetailActivity.class);
                                intent.putExtra("detail_type", "2");
                                break;
                            default:
                                return;
                        }
                        mContext.startActivity(intent);
                    }
                } else {
                    // With detail clicks off, the row only forwards the click, and does nothing if
                    // no listener is set.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClicked(v);
                    }
                }

            }
        });
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClicked(View view);
    }
}
