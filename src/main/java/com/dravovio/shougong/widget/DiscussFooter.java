/*
 * Footer for a comment list that switches between two rows: a more row holding a clickable
 * more-comment text, and a status row whose text reports an error, an empty list or the end of the
 * comments. Callers toggle the rows with setNoMore and pick the status wording with
 * setNotExistEnable or setNotMoreExistEnable. Clicks on either text go to one OnMoreListener: the
 * more text calls onMore and the status text calls onReload. ButterKnife binds the views during
 * construction, so every setter works once the constructor returns.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravovio.shougong.R;

public class DiscussFooter extends LinearLayout {

    @BindView(R.id.detail_more_comment)
    TextView mDetailMoreComment;
    @BindView(R.id.has_next_parent)
    LinearLayout mHasNextParent;
    @BindView(R.id.not_exist)
    TextView mNotExist;
    @BindView(R.id.not_exist_parent)
    LinearLayout mNotExistParent;

    private OnMoreListener mOnMoreListener;

    public DiscussFooter(Context context) {
        this(context, null);
    }

    public DiscussFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    private void inflateView(Context context, AttributeSet attrs) {
        // The layout is inflated straight into this LinearLayout, and binding has to come after it
        // because the bound ids exist only once inflation is done.
        inflate(context, R.layout.layout_discuss_footer, this);
        ButterKnife.bind(this);

        // The footer starts in the status state with the empty-list wording and a disabled status
        // text, so nothing can be tapped until the caller reports another page.
        setNoMore(true);
        setNotExistEnable(false);
    }

    public void setMoreTitle(String moreTitle) {
        mDetailMoreComment.setText(moreTitle);
    }

    public void setEnableMore(boolean isEnable) {
        mDetailMoreComment.setEnabled(isEnable);
    }

    /**
     * true shows only the status row and false shows only the more row, so the two rows are never
     * visible together.
     */
    public void setNoMore(boolean isNo) {
        mHasNextParent.setVisibility(isNo ? GONE : VISIBLE);
        mNotExistParent.setVisibility(isNo ? VISIBLE : GONE);
    }

    public void setNotExistTitle(String notExistTitle) {
        mNotExist.setText(notExistTitle);
    }

    /**
     * Enabled means a load error: the status text becomes tappable for a reload and shows the
     * error wording. Disabled shows the empty-list wording.
     */
    public void setNotExistEnable(boolean isEnable) {
        mNotExist.setEnabled(isEnable);
        setNotExistTitle(getResources().getString(isEnable ? R.string.load_discuss_error : R.string.load_discuss_null));
    }

    /**
     * Shows the no-more wording on a disabled status text, so a tap does not reach onReload.
     */
    public void setNotMoreExistEnable() {
        mNotExist.setEnabled(false);
        setNotExistTitle(getResources().getString(R.string.non_more_discuss));
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        mOnMoreListener = onMoreListener;
    }

    @OnClick({R.id.detail_more_comment, R.id.not_exist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_more_comment:
                // The listener may be unset, and clicks are then dropped.
                if (mOnMoreListener != null)
                    mOnMoreListener.onMore(view);
                break;
            case R.id.not_exist:
                if (mOnMoreListener != null)
                    mOnMoreListener.onReload(view);
                break;
        }
    }

    public interface OnMoreListener {

        void onMore(View view);

        void onReload(View view);
    }
}
