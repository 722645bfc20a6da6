/*
 * Overlay view that shows one of several loading, warning, error or empty-state panels over a
 * screen, switched by setShowStatus. Construction inflates the layout into this RelativeLayout,
 * binds the child views, sizes the placeholder image to the full screen and wires two click areas
 * to optional callbacks. Each public setter changes one child and returns this, so callers can
 * chain them, for example setWarnningTitle followed by setShowStatus(WARNNING). Listeners can be
 * set at any time, because the click handlers read the listener fields when a click happens, not
 * at construction.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;
import com.dravovio.shougong.util.TDevice;

public class WidgetLoadingWarnning extends RelativeLayout {
    @BindView(R.id.widget_loading_normal) LinearLayout mWidgetLoadingNormal;
    @BindView(R.id.widget_loading) LinearLayout mWidgetLoading;
    @BindView(R.id.warnning_logo) ImageView mWarnningLogo;
    @BindView(R.id.warnning_title) TextView mWarnningTitle;
    @BindView(R.id.widget_warnning) LinearLayout mWidgetWarnning;
    @BindView(R.id.error_title) TextView mErrorTitle;
    @BindView(R.id.empty_leave_title) TextView mEmptyLeaveTitle;
    @BindView(R.id.empty_leave_btn) TextView mEmptyLeaveBtn;
    @BindView(R.id.empty_leave) LinearLayout mEmptyLeave;
    @BindView(R.id.widget_loading_empty) RelativeLayout mWidgetLoadingEmpty;
    @BindView(R.id.list_placeholder) ImageView mListPlaceholder;

    /**
     * Called when the empty-state button is clicked; while null, those clicks are ignored.
     */
    private OnControllClickListener mOnControllClickListener;
    /**
     * Called when the whole empty/loading container is tapped; while null, taps do nothing.
     */
    private OnReloadClickListener mOnReloadClickListener;

    public WidgetLoadingWarnning(Context context) {
        // Delegates with null attributes so that instances created in code get the same inflated
        // layout as instances created from XML.
        this(context, null);
    }

    public WidgetLoadingWarnning(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    private void inflateView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the layout's children directly to this view. The bind
        // on the next line must come after it, because it looks those children up by id.
        LayoutInflater.from(context).inflate(R.layout.widget_loading_warnning, this);
        ButterKnife.bind(this);

        // The placeholder image is stretched to the device's full screen width and height,
        // whatever size this view itself has.
        ViewGroup.LayoutParams params = mListPlaceholder.getLayoutParams();
        params.width = TDevice.getScreenWidth();
        params.height = TDevice.getScreenHeight();
        mListPlaceholder.setLayoutParams(params);

        // A tap anywhere in the empty container asks for a reload.
        mWidgetLoadingEmpty.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (mOnReloadClickListener != null) mOnReloadClickListener.onReload(v);
            }
        });

        mEmptyLeaveBtn.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (mOnControllClickListener != null) mOnControllClickListener.onControll(v);
            }
        });
    }

    // 设置loading可见度
    public WidgetLoadingWarnning setLoadingVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, here and in the other visibility setters, so a hidden
        // panel takes no layout space.
        mWidgetLoading.setVisibility(visible? VISIBLE : GONE);
        return this;
    }

    // 普通loading可见度
    public WidgetLoadingWarnning setLoadingNormalVisible(boolean visible) {
        mWidgetLoadingNormal.setVisibility(visible? VISIBLE : GONE);
        return this;
    }

    // 设置loading占位图
    public WidgetLoadingWarnning setLoadingPlaceholder(int resId) {
        mListPlaceholder.setImageResource(resId);
        return this;
    }

    // 警告可见度
    public WidgetLoadingWarnning setWidgetWarnningVisible(boolean visible) {
        mWidgetWarnning.setVisibility(visible? VISIBLE : GONE);
        return this;
    }

    // 错误可见度
    public WidgetLoadingWarnning setErrorVisible(boolean visible) {
        mErrorTitle.setVisibility(visible? VISIBLE : GONE);
        return this;
    }

    // 空提示(标题和按钮)可见度
    public WidgetLoadingWarnning setEmptyLeaveVisible(boolean visible) {
        mEmptyLeave.setVisibility(visible? VISIBLE : GONE);
        return this;
    }

    // 警告logo
    public WidgetLoadingWarnning setWarnningLogo(int resId) {
        mWarnningLogo.setImageResource(resId);
        return this;
    }

    // 警告标题
    public WidgetLoadingWarnning setWarnningTitle(String title) {
        mWarnningTitle.setText(title);
        return this;
    }

    public WidgetLoadingWarnning setWarnningTitleColorDeep(boolean isDeep) {
        // Passing true selects R.color.medium_black and false selects R.color.grey.
        mWarnningTitle.setTextColor(getResources().getColor(isDeep?
                R.color.medium_black : R.color.grey));
        return this;
    }

    // 错误标题
    public WidgetLoadingWarnning setErrorTitle(String title) {
        mErrorTitle.setText(title);
        return this;
    }

    // 空标题
    public WidgetLoadingWarnning setEmptyLeaveTitle(String title) {
        mEmptyLeaveTitle.setText(title);
        return this;
    }

    // 空按钮文字
    public WidgetLoadingWarnning setEmptyLeaveBtn(String title) {
        mEmptyLeaveBtn.setText(title);
        return this;
    }

    // 设置状态
    public WidgetLoadingWarnning setShowStatus(Status status) {
        // Each listed case sets all five panels, so after the call exactly one panel is visible
        // and nothing from an earlier status stays on screen. Passing null throws
        // NullPointerException at the switch.
        switch (status) {
            case LOADING_PROGRESSBAR:
                setLoadingNormalVisible(true);
                setLoadingVisible(false);
                setWidgetWarnningVisible(false);
                setErrorVisible(false);
                setEmptyLeaveVisible(false);
                break;

            // LOADING and DETAIL_LOADING show the same panel and differ only in the placeholder
            // drawable.
            case LOADING:
                setLoadingNormalVisible(false);
                setLoadingVisible(true);
                setWidgetWarnningVisible(false);
                setErrorVisible(false);
                setEmptyLeaveVisible(false);
                setLoadingPlaceholder(R.drawable.placeholder_list);
                break;

            case DETAIL_LOADING:
                setLoadingNormalVisible(false);
                setLoadingVisible(true);
                setWidgetWarnningVisible(false);
                setErrorVisible(false);
                setEmptyLeaveVisible(false);
                setLoadingPlaceholder(R.drawable.placeholder_detail);
                break;

            case WARNNING:
                setLoadingNormalVisible(false);
                setLoadingVisible(false);
                setWidgetWarnningVisible(true);
                setErrorVisible(false);
                setEmptyLeaveVisible(false);
                break;

            // Shows only the error title text, without the warning logo panel.
            case WARNING_TXT:
                setLoadingNormalVisible(false);
                setLoadingVisible(false);
                setWidgetWarnningVisible(false);
                setErrorVisible(true);
                setEmptyLeaveVisible(false);
                break;

            case WARNNING_BTN:
                setLoadingNormalVisible(false);
                setLoadingVisible(false);
                setWidgetWarnningVisible(false);
                setErrorVisible(false);
                setEmptyLeaveVisible(true);
                break;

            // Every Status constant has its own case, so no current value reaches this branch.
            default:
                break;
        }

        return this;
    }

    /**
     * Stretches the empty container to fill this view in both directions. The existing params
     * object is edited in place and then set again so that the change triggers a new layout pass.
     */
    public WidgetLoadingWarnning available() {
        ViewGroup.LayoutParams params = mWidgetLoadingEmpty.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mWidgetLoadingEmpty.setLayoutParams(params);
        return this;
    }

    public WidgetLoadingWarnning setOnReloadClickListener(OnReloadClickListener listener) {
        this.mOnReloadClickListener = listener;
        return this;
    }

    public WidgetLoadingWarnning setOnControllClickListener(OnControllClickListener listener) {
        this.mOnControllClickListener = listener;
        return this;
    }

    public interface OnReloadClickListener {
        void onReload(View view);
    }

    public interface OnControllClickListener {
        void onControll(View view);
    }

    /**
     * Each constant selects one visible panel in setShowStatus.
     */
    public enum Status {
        LOADING_PROGRESSBAR, LOADING, DETAIL_LOADING, WARNNING, WARNING_TXT, WARNNING_BTN;
    }
}
