/*
 * A LinearLayout holding a sort and filter bar. It inflates the bar into itself, binds its four
 * controls and inner parent, hides the bar and checks the composite-sort button. Clicks on the
 * four controls are forwarded, each with its own view, to the matching OnControllClickListener
 * method. The widget changes no control's state on click, so the listener uses setSaleChecked,
 * setPriceDrawable and the other setters to show the new sort. Showing, hiding and screen position
 * all refer to the inner parent, not to this layout.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovio.shougong.R;

/***
 *
 * 工作室详情商品列表帅选控件
 *
 */

public class SerializeProductionLayout extends LinearLayout {

    @BindView(R.id.production_controll_sort)
    RadioButton mProductionControllSort;
    @BindView(R.id.production_controll_sale)
    RadioButton mProductionControllSale;
    @BindView(R.id.production_controll_price)
    CenterTextView mProductionControllPrice;
    @BindView(R.id.production_controll_filter)
    CenterTextView mProductionControllFilter;
    @BindView(R.id.production_controll_parent)
    LinearLayout mProductionControllParent;

    public SerializeProductionLayout(Context context) {
        this(context, null);
    }

    public SerializeProductionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateView(context, attrs);
    }

    private void inflateView(Context context, AttributeSet attrs) {

        inflate(context, R.layout.layout_marke_production_filter_controll, this);

        ButterKnife.bind(this);

        // Starts hidden; the host must call setVisible(true) to show the bar.
        setVisible(false);

        setCompositeChecked(true);



    }

    public void setCompositeChecked(boolean isChecked) {
        mProductionControllSort.setChecked(isChecked);
    }

    public void setSaleChecked(boolean isChecked) {
        mProductionControllSale.setChecked(isChecked);
    }

    public void setPriceDrawable(int drawableId) {
        // Places the drawable at the right of the price label at its own size and clears the left,
        // top and bottom drawables.
        mProductionControllPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableId), null);
    }


    /**
     * Expects a color resource id, which is resolved through Resources here, not a color value.
     */
    public void setPriceTextColor(int color) {
        mProductionControllPrice.setTextColor(getResources().getColor(color));
    }


    /**
     * Returns the inner bar rather than the top of the view hierarchy, so any caller of
     * getRootView on this widget gets that bar.
     */
    @Override
    public LinearLayout getRootView() {
        return mProductionControllParent;
    }

    public void setVisible(boolean isShow) {
        getRootView().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the screen y of the bar's top edge, taken from the second slot filled by
     * getLocationOnScreen; for a bar 300 pixels below the screen top it returns 300.
     */
    public int getDistanceY() {

        int[] location = new int[2];
        getRootView().getLocationOnScreen(location);
        return location[1];
    }

    private OnControllClickListener mOnControllClickListener;


    public void setOnControllClickListener(OnControllClickListener onControllClickListener) {
        mOnControllClickListener = onControllClickListener;
    }

    @OnClick({R.id.production_controll_price, R.id.production_controll_sale, R.id.production_controll_sort, R.id.production_controll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.production_controll_price:
                // Each branch does nothing when no listener is set.
                if(mOnControllClickListener!=null){
                    mOnControllClickListener.onPriceSort(mProductionControllPrice);
                }
                break;
            case R.id.production_controll_sale:
                if(mOnControllClickListener!=null){
                    mOnControllClickListener.onSaleSort(mProductionControllSale);
                }
                break;
            case R.id.production_controll_sort:
                if(mOnControllClickListener!=null){
                    mOnControllClickListener.onCompositeSort(mProductionControllSort);
                }
                break;
            case R.id.production_controll_filter:
                if(mOnControllClickListener!=null){
                    mOnControllClickListener.onFilter(mProductionControllFilter);
                }
                break;
        }
    }

    public interface OnControllClickListener {
        /***
         * 按销量排序
         * @param rb
         */
        void onSaleSort(RadioButton rb);

        /***
         * 按价格排序
         * @param rb
         */
        void onPriceSort(CenterTextView rb);

        /***
         * 按综合排序
         * @param rb
         */
        void onCompositeSort(RadioButton rb);

        /***
         * 帅选
         * @param rb
         */
        void onFilter(CenterTextView rb);

    }
}
