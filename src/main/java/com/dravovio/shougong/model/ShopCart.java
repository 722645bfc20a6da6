/*
 * Tracks the cart-wide select-all flag and the list of selected merchandise, and keeps a status
 * row and three text views in step with them. changeSelected flips the flag and broadcasts it as a
 * Boolean to registered observers, while update recomputes the flag from the merchants' own flags;
 * both then refresh the row and call caculate. caculate collects every selected merchandise
 * through the executor, then posts to countHandler, which totals price times quantity and writes
 * the total and the counts.
 */
package com.dravovio.shougong.model;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.ShopCartActivity;
import com.dravovio.shougong.util.Executors;
import com.dravovio.shougong.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Des:购物车
 */

public class ShopCart extends Observable implements Serializable, Observer {
    public boolean isSelect = false;
    public boolean isEdit = false;
    public ArrayList<ShoppingCartMerchant> mCartMerchants = new ArrayList<>(); //购物车商户
    public ArrayList<ShoppingCartMerchant.Merchandise> mSellteMerchandises = new ArrayList<>(); //购物车结算商品

    private ShopCartActivity shopCartActivity;
    private LinearLayout ll;
    private TextView mTotalPrice;
    private TextView mAccounts;
    private TextView mDeleteAccounts;

    /**
     * ll must hold an ImageView at child 0 and a TextView at child 1, since both refreshes cast
     * those children directly.
     */
    public ShopCart(ShopCartActivity shopCartActivity, LinearLayout ll, TextView mTotalPrice, TextView mAccounts, TextView mDeleteAccounts) {
        this.shopCartActivity = shopCartActivity;
        this.ll = ll;
        this.mTotalPrice = mTotalPrice;
        this.mAccounts = mAccounts;
        this.mDeleteAccounts = mDeleteAccounts;
    }

    public void changeSelected() {
        isSelect = !isSelect;

        setChanged();
        notifyObservers(isSelect);

        ImageView mStatus = (ImageView) ll.getChildAt(0);
        mStatus.setImageResource(isSelect ? R.drawable.icon_selected_01 : R.drawable.icon_default);

        TextView mAllSelect = (TextView) ll.getChildAt(1);
        mAllSelect.setText(shopCartActivity.getString(isSelect ? R.string.select_non : R.string.select_all));

        caculate();
    }

    @Override
    public void update(Observable observable, Object data) {
        // The merchant scan below sets isSelect in every case. The flag ends true only when every
        // merchant is selected, and also when mCartMerchants is empty.
        if (data instanceof Boolean)
            isSelect = (boolean) data;

        boolean allSelect = true;
        for (ShoppingCartMerchant m : mCartMerchants) {
            if (!m.isSelect)
                allSelect = false;
        }

        this.isSelect = allSelect;

        ImageView mStatus = (ImageView) ll.getChildAt(0);
        mStatus.setImageResource(isSelect ? R.drawable.icon_selected_01 : R.drawable.icon_default);

        TextView mAllSelect = (TextView) ll.getChildAt(1);
        mAllSelect.setText(shopCartActivity.getString(isSelect ? R.string.select_non : R.string.select_all));

        caculate();
    }

    /**
     * 选择计算
     */
    public void caculate() {
        // The selected list is rebuilt from scratch on each call by walking merchants and their
        // merchandise in order.
        Executors.create().execute(new Runnable() {
            @Override
            public void run() {
                mSellteMerchandises.clear();
                for (int i = 0; i < mCartMerchants.size(); i++) {

                    for (int j = 0; j < mCartMerchants.get(i).mMerchandises.size(); j++) {
                        if (mCartMerchants.get(i).mMerchandises.get(j).isSelect)
                            mSellteMerchandises.add(mCartMerchants.get(i).mMerchandises.get(j));
                    }
                }
                countHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor during field initialization, so its messages
     * run on the Looper of the thread that constructs ShopCart. Price times quantity is summed and
     * then divided by 100 before formatting: price 1250 with quantity 2 plus price 300 with
     * quantity 1 gives 2800, shown from 28.0.
     */
    private Handler countHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            double totalPrice = 0;
            for (int i = 0; i < mSellteMerchandises.size(); i++) {
                totalPrice += mSellteMerchandises.get(i).merchandise_price * mSellteMerchandises.get(i).purchase_quantity;
            }

            mTotalPrice.setText(StringUtil.formatDecimal(totalPrice / 100d));

            mAccounts.setText(shopCartActivity.getString(R.string.settle_accounts, mSellteMerchandises.size()));
            mDeleteAccounts.setText(shopCartActivity.getString(R.string.delete_accounts, mSellteMerchandises.size()));
        }
    };
}
