/*
 * Lays out a consignment row with an icon, a title, price and quantity inputs and a checkbox, set
 * up from XML attributes when the view is built. The constructor reads the attributes first, and
 * inflateView then inflates the layout, binds the views and applies the visibility flags. Later
 * callers read what the user entered through isChecked, getPrice and getNum.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;

public class ConsignForSaleView extends FrameLayout {
    @BindView(R.id.item_sale_icon)
    ImageView saleIcon;
    @BindView(R.id.widget_sale_works)
    TextView mWorks;
    @BindView(R.id.widget_sale_price)
    EditText mWorksPrice;
    @BindView(R.id.widget_sale_num)
    EditText mWorksNum;
    @BindView(R.id.sale_nums)
    LinearLayout mLlNumContainer;
    @BindView(R.id.widget_sale_checked)
    CheckBox mChecked;
    @BindView(R.id.widget_buttom_divide)
    View mbottomDivide;
    @BindView(R.id.divide_view)
    LinearLayout mDivideView;     // 横线
    @BindView(R.id.divide_center)
    View mDivideCenter;            // 竖线

    private Context mContext;
    /**
     * Resource id of the icon; 0 means no icon was given and the layout's own image is kept.
     */
    private int mWorksIcon;                 // 作品图标
    /**
     * Name from the XML attribute; setTitle changes only the shown text, so getWorksName keeps
     * returning this value.
     */
    private String mWorksName;             // 作品名称
    private boolean mIsHideNum;             // 是否隐藏上半部分
    private boolean mIsHideBottomDivide;   // 是否隐部分横线
    private boolean mIsHiddenCenterDivide;  // 隐藏中间竖线

    public ConsignForSaleView(Context context) {
        this(context, null);
    }

    public ConsignForSaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsignForSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attributes are read by index: 0 is the name, 1 the icon, 2 hides the quantity section, 3
        // hides the bottom divider and 4 hides the centre divider; the three flags default to
        // true, so all three parts start hidden unless XML says otherwise.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConsignForSaleView);
        mWorksIcon = typedArray.getResourceId(1, 0);
        mWorksName = typedArray.getString(0);
        mIsHideNum = typedArray.getBoolean(2, true);
        mIsHideBottomDivide = typedArray.getBoolean(3, true);
        mIsHiddenCenterDivide = typedArray.getBoolean(4, true);
        // Recycling returns the TypedArray to the system, so every value is copied into fields
        // before this call.
        typedArray.recycle();
        inflateView(context, attrs, defStyleAttr);
    }

    private void inflateView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates straight into this FrameLayout, and only then can ButterKnife find the child
        // views to bind.
        inflate(context, R.layout.widget_consign_for_sale, this);
        ButterKnife.bind(this);
        // 设置文字
        mWorks.setText(mWorksName);
        // 设置图标
        if (mWorksIcon != 0) {
            saleIcon.setImageResource(mWorksIcon);
        }
        // The hide-number flag hides both the horizontal divider and the quantity container
        // together.
        mDivideView.setVisibility(mIsHideNum ? GONE : VISIBLE);
        mLlNumContainer.setVisibility(mIsHideNum ? GONE : VISIBLE);
        mbottomDivide.setVisibility(mIsHideBottomDivide ? GONE : VISIBLE);
        mDivideCenter.setVisibility(mIsHiddenCenterDivide ? GONE : VISIBLE);
    }

    // 设置图标
    public void setIcon(int resId) {
        saleIcon.setImageResource(resId);
    }

    public void setTitle(String title) {
        mWorks.setText(title);
    }

    public void setDividerVisible(boolean isShow) {
        // Changes only the horizontal divider, not the quantity container that mIsHideNum also
        // controls.
        mDivideView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setBottomVisible(boolean isShow) {
        mbottomDivide.setVisibility(isShow ? VISIBLE : GONE);
    }

    public boolean isChecked() {
        return mChecked.isChecked();
    }

    public String getPrice() {
        // Returns the trimmed text, which is empty when nothing was typed.
        return mWorksPrice.getText().toString().trim();
    }

    public String getNum() {
        return mWorksNum.getText().toString().trim();
    }

    public String getWorksName() {
        return mWorksName;
    }
}
