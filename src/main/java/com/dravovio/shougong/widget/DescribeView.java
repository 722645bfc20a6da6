/*
 * Shows a titled description block with an image, an add button and an optional text input, all
 * set up from XML attributes. The constructor reads the attributes and init then inflates the
 * layout, finds the children and fills them in. A tap on the add text is passed on to the
 * OnAddClickListener, and the host reads the typed text back through getDescribeContent.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.shougong.R;

/**
 * desc   : 描述控件
 */
public class DescribeView extends FrameLayout implements View.OnClickListener {
    private TextView mTvTitle;
    private ImageView mIvPic;
    private TextView mTvAdd;
    private EditText mEtContent;

    private Context mContext;
    private String mTitle;        // 标题
    private boolean mIsHide;      // 是否隐藏输入框
    private String mAddText;      // 按钮文字
    private String mHintText;     // 提示文字内容

    private OnAddClickListener listener;

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    public DescribeView(Context context) {
        this(context, null);
    }

    public DescribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DescribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attributes are read by index: 0 is the title, 1 hides the input (default false, so it is
        // shown), 2 is the button text and 3 is the hint.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DescribeView);
        mTitle = ta.getString(0);
        mIsHide = ta.getBoolean(1, false);
        mAddText = ta.getString(2);
        mHintText = ta.getString(3);
        ta.recycle();         // 一定一定不要忘掉这一句
        init();
    }

    /**
     * Must run after the attributes are read, since it copies the stored title, button text, hint
     * and visibility onto the new views.
     */
    private void init() {
        inflate(mContext, R.layout.widget_material_describe, this);
        mTvTitle = findViewById(R.id.widget_describe_title);
        mIvPic = findViewById(R.id.widget_describe_pic);
        mTvAdd = findViewById(R.id.widget_describe_add);
        mEtContent = findViewById(R.id.widget_describe_content);
        // 更新内容
        mTvTitle.setText(mTitle);
        mTvAdd.setText(mAddText);
        mEtContent.setHint(mHintText);
        mEtContent.setVisibility(mIsHide ? GONE : VISIBLE);
        // 监听
        mTvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so setOnAddClickListener has to be called
        // before the add text can be tapped.
        listener.onAddClick(mTvAdd);
    }

    // 设置标题内容
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    // 设置添加按钮文字
    public void setAddText(String text) {
        mTvAdd.setText(text);
    }

    // 设置编辑框提示文字
    public void setHintText(String hintText) {
        mEtContent.setHint(hintText);
    }

    // 设置编辑框显隐
    public void setHideContent(boolean isHide) {
        mEtContent.setVisibility(isHide ? GONE : VISIBLE);
    }

    // 获取图片
    public ImageView getImageView() {
        // Exposes the picture view so the caller can load an image into it; this class never sets
        // one.
        return mIvPic;
    }

    /**
     * 获取编辑框输入内容
     */
    public String getDescribeContent() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return mEtContent.getText().toString().trim();
    }

    public interface OnAddClickListener {
        void onAddClick(TextView v);
    }

}
