/*
 * A section header that inflates layout_detail_label into itself and binds a title, a count, a
 * more label, four dividers and two containers. It then applies the XML attributes through the
 * same public setters that callers use later. The divider and more-label setters switch a view
 * between VISIBLE and GONE. The two margin setters share the marginTop and marginBottom fields, so
 * each can reapply all four paddings. setNum shows or hides the count and the detail container by
 * parsing the number.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;
import com.dravovio.shougong.util.TDevice;

/**
 * Label 控件
 */

public class WidgetLabel extends LinearLayout {


    @BindView(R.id.layout_type_head)
    TextView mLayoutTypeHead;
    @BindView(R.id.layout_type_head_num)
    TextView mLayoutTypeHeadNum;
    @BindView(R.id.layout_detail_label)
    LinearLayout mLayoutDetailLabel;
    @BindView(R.id.layout_label)
    LinearLayout mLayoutLabel;
    @BindView(R.id.divider_child_top)
    View mDividerTop;
    @BindView(R.id.divider_child_center)
    View mDividerSpace;
    @BindView(R.id.divider_child_bottom)
    View mDivideOperator;
    @BindView(R.id.divide_bottom_operator)
    View mDivideBottomoperator;

    @BindView(R.id.label_more)
    TextView mLabelMore;

    private boolean isShowSpaceTopDivider = true;//是否显示顶部第一條界限分割线
    private boolean isShowSpace = true;//是否显示顶部中间界限分割线
    private boolean isShowSpaceDivider = true;//是否显示底部 分割线
    private float marginTop = 0;//顶边距
    private float marginBottom = 0;//底边距
    private boolean isShowBottomDivider = true;//是否显示底部分割线
    private boolean isShowMore = false;//是否显示更多按钮
    private String title = "";

    public WidgetLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    public WidgetLabel(Context context) {
        this(context, null);
    }

    private void inflateView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_detail_label, this);
        ButterKnife.bind(this);

        // Indexes 0 to 7 follow the attribute order in the WidgetLabel styleable. Every field is
        // overwritten here, so the attribute defaults win over the field initializers; for
        // example, the top divider is hidden unless it is enabled in XML.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.WidgetLabel);
        isShowSpaceTopDivider = t.getBoolean(0, false);//是否显示顶部第一條界限
        isShowSpace = t.getBoolean(1, true);//是否显示顶部中间界限分割线
        isShowSpaceDivider = t.getBoolean(2, true);//是否显示底部 分割线
        // The defaults come from TDevice.dp2px with 16 and 10, and getDimension returns pixels, so
        // both margins hold pixel values.
        marginTop = t.getDimension(3, TDevice.dp2px(context, 16));//marginTop 顶边距
        marginBottom = t.getDimension(4, TDevice.dp2px(context, 10));//marginBottom 底边距
        // Null when the attribute is absent.
        title = t.getString(5);
        isShowBottomDivider = t.getBoolean(6, true);//是否显示底部分割线
        isShowMore = t.getBoolean(7, false);//是否显示更多按钮

        t.recycle();
        setTitles(title);
        setShowSpaceTopDivider(isShowSpaceTopDivider);
        setShowSpace(isShowSpace);
        setShowSpaceDivider(isShowSpaceDivider);
        // Both margin fields are read above, so setMarginTop pads the bottom with the XML value
        // rather than the initial 0.
        setMarginTop(marginTop);
        setMarginBottom(marginBottom);
        setShowBottomDivider(isShowBottomDivider);
        setShowMore(isShowMore);
    }


    public void setTitles(String titles) {
        mLayoutTypeHead.setText(titles);
    }

    public void setShowSpaceTopDivider(boolean isShow) {
        mDividerTop.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowSpace(boolean isShow) {
        mDividerSpace.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowSpaceDivider(boolean isShow) {
        mDivideOperator.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowBottomDivider(boolean isShow) {
        mDivideBottomoperator.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowMore(boolean isShow) {
        mLabelMore.setVisibility(isShow ? VISIBLE : GONE);
    }


    /**
     * Left and right padding are fixed at 16dp; the bottom keeps its last set value.
     * The float is truncated to whole pixels, so 42.7 becomes 42.
     */
    public void setMarginTop(float margin) {
        marginTop = margin;
        mLayoutLabel.setPadding(TDevice.dp2px(getContext(),16), (int) margin, TDevice.dp2px(getContext(),16), (int) marginBottom);
    }

    /**
     * Left and right padding are fixed at 16dp; the top keeps its last set value. The
     * float is truncated to whole pixels.
     */
    public void setMarginBottom(float margin) {
        marginBottom = margin;
        mLayoutLabel.setPadding(TDevice.dp2px(getContext(),16), (int) marginTop, TDevice.dp2px(getContext(),16), (int) margin);
    }



    /**
     * Traced: "3" shows the count, formatted through num_brack, and shows the detail container;
     * "0", "-1", "" and null hide both. A non-numeric string such as "3a" makes Integer.parseInt
     * throw NumberFormatException before the count's visibility is settled.
     */
    public void setNum(String num) {
            mLayoutTypeHeadNum.setVisibility(VISIBLE);
            mLayoutTypeHeadNum.setVisibility(!TextUtils.isEmpty(num) && Integer.parseInt(num) > 0 ? VISIBLE : GONE); //根据Num为0时候不显示
            mLayoutTypeHeadNum.setText(getContext().getString(R.string.num_brack,num));
        if(num==null|| TextUtils.isEmpty(num)||Integer.parseInt(num)<=0) {
            mLayoutDetailLabel.setVisibility(GONE);
        }else{
            mLayoutDetailLabel.setVisibility(VISIBLE);
        }
    }
}
