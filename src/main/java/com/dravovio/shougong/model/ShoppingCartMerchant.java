/*
 * Models one merchant in the cart and its merchandise as two levels of java.util.Observable that
 * are also observers. A merchant's changeSelected sends a Boolean and changeEdited sends "1" or
 * "0"; Merchandise.update reads a Boolean as its select flag and a String as its edit flag. The
 * merchant's update sets its own flag to true only when every merchandise is selected.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

/**
 * Des:商户
 */

public class ShoppingCartMerchant extends Observable implements Serializable, Observer {
    public boolean isSelect = false;
    public boolean isEdit = false;
    public String merchant_name;
    public String merchant_logo;
    public String merchant_id;
    public LinkedList<Merchandise> mMerchandises;


    public void changeSelected() {
        isSelect = !isSelect;

        // setChanged must come before notifyObservers, otherwise Observable skips the
        // notification.
        setChanged();
        notifyObservers(isSelect);
    }

    public void changeEdited() {
        isEdit = !isEdit;
        setChanged();
        notifyObservers(isEdit ? "1" : "0");
    }

    @Override
    public void update(Observable observable, Object data) {
        boolean allSelect = true;
        // With an empty list the merchant counts as selected. This update does not notify the
        // merchant's own observers.
        for (Merchandise m : mMerchandises) {
            if (!m.isSelect)
                allSelect = false;
        }

        this.isSelect = allSelect;
    }

    /**
     * 预售商品
     */
    public static class Merchandise extends Observable implements Serializable, Observer {
        public boolean isSelect = false;
        public boolean isEdit = false;
        public String merchandise_logo;
        public String merchandise_desc;
        public String merchandise_name;
        public String merchandise_category;
        public String merchandise_sku_id;
        public String merchandise_id;
        public String merchdise_merchat_id;
        public String merchandise_category_id;
        public double merchandise_price;
        public int merchandise_type;
        public int purchase_quantity;
        public int merchandise_stock;
        public int merchandise_postage;


        public void changeSelected() {
            isSelect = !isSelect;

            setChanged();
            notifyObservers(isSelect);
        }

        @Override
        public void update(Observable observable, Object data) {
            // Any String other than "1" clears isEdit, and data of any other type is ignored.
            if (data instanceof Boolean)
                isSelect = (boolean) data;
            else if (data instanceof String)
                isEdit = "1".equals(data.toString());
        }
    }
}
