/*
 * Row for one consignment-sales category: a selection checkbox, a title with an optional top icon,
 * and price and count entries. The two-argument constructor inflates and binds the layout and
 * attaches input filters. The getters return trimmed text and fall back to "", "0" or false when a
 * field is null. An integer type is kept as a tag on the title view and read back by getTypeTag.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;
import com.aldenex.lib.utils.inputfilter.CashierInputFilter;
import com.aldenex.lib.utils.inputfilter.DecimalsMaxInputFilter;
import com.aldenex.lib.utils.inputfilter.MinMaxInputFilter;

public class WigetWorksConsignmentSales extends LinearLayout {
    @BindView(R.id.category_selector) CheckBox mCategorySelector;
    @BindView(R.id.category_title) TextView mCategoryTitle;
    @BindView(R.id.category_price) EditText mCategoryPrice;
    @BindView(R.id.category_count) EditText mCategoryCount;

    public WigetWorksConsignmentSales(Context context) {
        // Does not inflate or bind, so every bound field stays null; only the null-checked getters
        // and setSelect can be used.
        super(context);
    }

    public WigetWorksConsignmentSales(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    private void inflateView(final Context context, AttributeSet attrs) {
        inflate(context, R.layout.widget_works_consignment_sales, this);
        ButterKnife.bind(this);

        mCategoryPrice.setFilters(new InputFilter[]{new CashierInputFilter(),
                new DecimalsMaxInputFilter(-1, 99999.99, 2)});
        mCategoryCount.setFilters(new InputFilter[]{new MinMaxInputFilter(1)});
    }

    public void setTypeTag(int type) {
        mCategoryTitle.setTag(type);
    }

    public int getTypeTag() {
        // Reads the tag through its string form: setTypeTag(4) gives "4" and then 4. An empty
        // string gives 0, and a missing tag throws NullPointerException.
        return Integer.parseInt(TextUtils.isEmpty(mCategoryTitle.getTag().toString())? "0"
                : mCategoryTitle.getTag().toString());
    }

    public void setLogo(@DrawableRes int resId) {
        // Places the drawable above the title text; the zeros leave the other three sides without
        // a drawable.
        mCategoryTitle.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setCategoryTitle(String title) {
        mCategoryTitle.setText(title);
    }

    public String getTitles() {
        return mCategoryTitle != null? mCategoryTitle.getText().toString().trim() : "";
    }

    public String getPrice() {
        return mCategoryPrice != null? mCategoryPrice.getText().toString().trim() : "0";
    }

    public String getNum() {
        return mCategoryCount != null? mCategoryCount.getText().toString().trim() : "0";
    }

    public boolean isSelect() {
        return mCategorySelector != null ? mCategorySelector.isChecked() : false;
    }

    public void setSelect(boolean isSelect) {
        if (mCategorySelector != null) mCategorySelector.setChecked(isSelect);
    }
}
