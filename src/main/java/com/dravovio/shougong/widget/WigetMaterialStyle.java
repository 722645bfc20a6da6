/*
 * Form row for one material style: name, inventory and price entries plus a delete icon.
 * Construction inflates and binds the layout and attaches input filters to the two numeric fields.
 * The getters return the trimmed text as typed, so parsing is left to the caller. The row carries
 * two tags, an integer order on the view itself and a boolean label on the inner parent, and the
 * delete icon reports clicks to an optional OnClicksListener.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.aldenex.lib.utils.inputfilter.CashierInputFilter;
import com.aldenex.lib.utils.inputfilter.DecimalsMaxInputFilter;
import com.aldenex.lib.utils.inputfilter.MinMaxInputFilter;
import com.aldenex.lib.widget.EmojiDenialEditText;

public class WigetMaterialStyle extends LinearLayout {
    @BindView(R.id.style_parent) LinearLayout mStyleParent;
    @BindView(R.id.style_name) EmojiDenialEditText mStyleName;
    @BindView(R.id.style_inventory) EditText mStyleInventory;
    @BindView(R.id.style_price) EditText mStylePrice;
    @BindView(R.id.item_delete) ImageView itemDelete;

    private OnClicksListener mOnClicksListener;

    /**
     * This constructor inflates and binds the layout, like the two-argument constructor.
     */
    public WigetMaterialStyle(Context context) {
        super(context);
        inflateView(context, null);
    }

    public WigetMaterialStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    // init
    private void inflateView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.widget_material_style, this);
        ButterKnife.bind(this);

        // Filters run in array order, so the cashier filter sees each edit before the
        // decimal-limit filter does.
        mStylePrice.setFilters(new InputFilter[]{new CashierInputFilter(),
                new DecimalsMaxInputFilter(-1, 99999.99, 2)});
        mStyleInventory.setFilters(new InputFilter[]{new MinMaxInputFilter(1, 9999)});
    }

    public final WigetMaterialStyle setEnableStyleName(boolean isEnable) {
        mStyleName.setEnabled(isEnable);
        return this;
    }

    public final WigetMaterialStyle setEnableStyleInventory(boolean isEnable) {
        mStyleInventory.setEnabled(isEnable);
        return this;
    }

    public final WigetMaterialStyle setEnableStylePrice(boolean isEnable) {
        mStylePrice.setEnabled(isEnable);
        return this;
    }

    public final String getStyleName() {
        return mStyleName.getText().toString().trim();
    }

    public final String getStyleInventory() {
        return mStyleInventory.getText().toString().trim();
    }

    public final String getStylePrice() {
        return mStylePrice.getText().toString().trim();
    }

    /**
     * Stores the order as an Integer tag, which getTags reads back through its string form. For
     * example, setTags(3) is stored as 3, read as "3", and parsed back to 3.
     */
    public final WigetMaterialStyle setTags(int order) {
        setTag(order);
        return this;
    }

    public final int getTags() {
        // setTags must have run first: with no tag, getTag() is null and toString throws
        // NullPointerException.
        return Integer.parseInt(getTag().toString());
    }

    public final WigetMaterialStyle setLabel(boolean tag) {
        mStyleParent.setTag(tag);
        return this;
    }

    /**
     * Only a tag whose text is "true", in any letter case, gives true. With no tag set, this
     * throws NullPointerException.
     */
    public final boolean getLabel() {
        return Boolean.parseBoolean(mStyleParent.getTag().toString());
    }

    /**
     * The delete icon shows only in edit mode and leaves no gap when it is hidden.
     */
    public final WigetMaterialStyle setEdit(boolean isEdit) {
        itemDelete.setVisibility(isEdit? VISIBLE : GONE);
        return this;
    }

    public WigetMaterialStyle setOnClicksListener(OnClicksListener listener) {
        this.mOnClicksListener = listener;
        return this;
    }

    @OnClick(R.id.item_delete)
    public void onViewClicked(View view) {
        // Only the delete icon is routed here, and its clicks are dropped while no listener is
        // set.
        switch (view.getId()) {
            case R.id.item_delete:
                if (mOnClicksListener != null) mOnClicksListener.onDeleteClicks(view);
                break;
        }
    }

    /**
     * 接口:删除按钮点击监听
     */
    public interface OnClicksListener {
        void onDeleteClicks(View view);
    }
}
