/*
 * A frame layout that inflates a three-field form for a series (name, stock, price) into itself
 * and exposes the text through setters and getters. Both shorter constructors chain to the
 * three-argument one, which stores the context and inflates the layout, so the fields are usable
 * right after construction.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dravovio.shougong.R;

public class AddSeriesView extends FrameLayout{

    private Context mContext;

    private EditText etName;
    private EditText etStock;
    private EditText etPrice;

    public AddSeriesView(Context context) {
        this(context,null);
    }

    public AddSeriesView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AddSeriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        View.inflate(mContext, R.layout.widget_add_series, this);
        etName = findViewById(R.id.widget_add_series_name);
        etStock = findViewById(R.id.widget_add_series_stock);
        etPrice = findViewById(R.id.widget_add_series_price);
    }

    public void setSeriesName(String name){
        etName.setText(name);
    }

    public String getSeriesName(){
        return etName.getText().toString().trim();
    }

    public String getSeriesStock(){
        // Blank or all-whitespace input such as "  " returns an empty string; otherwise the
        // trimmed text is returned, e.g. " 12 " gives "12".
        return TextUtils.isEmpty(etStock.getText().toString().trim())?"":etStock.getText().toString().trim();
    }

    public String getSeriesPrice(){
        return TextUtils.isEmpty(etPrice.getText().toString().trim())?"":etPrice.getText().toString().trim();
    }
}
