/*
 * A horizontal, centred row built in code from a small ProgressBar and a TextView, whose
 * visibility and text setState switches for the four load states. Clickability follows the state,
 * so a retry listener set by callers reacts only in NetWorkError.
 */
package com.aldenex.lib.recyclerview.tail.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载更多视图: Normal 不显示内容, Loading 显示进度, TheEnd 显示到底提示,
 * NetWorkError 显示失败提示并可点击重试.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal/**正常, 可加载*/, TheEnd/**加载到最底了*/, Loading/**加载中..*/, NetWorkError/**网络异常*/
    }

    /**
     * Texts for Loading, TheEnd and NetWorkError; Normal shows none.
     */
    static final String TEXT_LOADING = "正在加载...";
    static final String TEXT_END = "没有更多了";
    static final String TEXT_ERROR = "网络不给力, 点击重试";

    protected State mState = State.Normal;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        // Full width and wrap-content height, so the footer spans the list.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // The spinner is 20 dp square, with the text 8 dp to its right.
        addView(mProgressBar, new LayoutParams(dp(20), dp(20)));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextView.setTextColor(0xff999999);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(mTextView, lp);
        // Starts in Normal, where both children are gone and only the 12 dp padding above and
        // below remains.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    /**
     * 切换状态; 只有 NetWorkError 状态下点击才会回调 setOnClickListener 设置的重试.
     */
    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mProgressBar.setVisibility(View.VISIBLE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(TEXT_LOADING);
                break;
            case TheEnd:
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(TEXT_END);
                break;
            case NetWorkError:
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(TEXT_ERROR);
                break;
            // Normal hides both children and clears the text.
            default:
                mProgressBar.setVisibility(View.GONE);
                mTextView.setVisibility(View.GONE);
                mTextView.setText("");
                break;
        }
        // Clickable only in NetWorkError, so taps in other states do not reach a listener.
        setClickable(state == State.NetWorkError);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // View.setOnClickListener makes the view clickable, so clickability is put back to match
        // the current state.
        super.setOnClickListener(l);
        setClickable(mState == State.NetWorkError);
    }

    private int dp(int value) {
        // Converts dp to pixels with the display density and truncates, so 12 dp at density 2 is
        // 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
