/*
 * A frame layout holding one badge text view, bound by ButterKnife right after the layout is
 * inflated in the constructor. showNotice turns the badge into an empty dot 9 dp square, either at
 * fixed margins near the top right or at margins the caller gives. showMessage shows a count that
 * wraps its text, with padding and an 18 dp minimum size. dismiss hides the badge.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;
import com.dravovio.shougong.util.TDevice;

public class BadgesView extends FrameLayout {
    @BindView(R.id.badgeview)
    TextView mBadgeview;

    public BadgesView(Context context) {
        this(context, null);
    }

    public BadgesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    private void inflateView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_badgeview, this);
        ButterKnife.bind(this);
    }

   public void showNotice(){
       mBadgeview.setVisibility(View.VISIBLE);
       mBadgeview.setText("");
       // The cast relies on the badge's layout params being margin params, which holds for a
       // FrameLayout child.
       ViewGroup.MarginLayoutParams params= (MarginLayoutParams) this.mBadgeview.getLayoutParams();
       params.width= TDevice.dp2px(getContext(),9);
       params.height=params.width;
       params.setMargins(0,TDevice.dp2px(getContext(),8),TDevice.dp2px(getContext(),16),0);
       this.mBadgeview.setLayoutParams(params);
   }

   public void showNotice(int l,int t,int r,int b){
       mBadgeview.setVisibility(View.VISIBLE);
       mBadgeview.setText("");
       ViewGroup.MarginLayoutParams params= (MarginLayoutParams) this.mBadgeview.getLayoutParams();
       params.width= TDevice.dp2px(getContext(),9);
       params.height=params.width;
       // These margins are raw pixels, not dp, unlike the fixed values in the other overload.
       params.setMargins(l,t,r,b);
       this.mBadgeview.setLayoutParams(params);
   }

    public void showMessage(int message){
        mBadgeview.setVisibility(View.VISIBLE);
        // Counts above 99 collapse to "99+": 150 shows "99+", 7 shows "7", and 0 or a negative
        // number is printed as it is.
        mBadgeview.setText(message>99?"99+":""+message);
        ViewGroup.MarginLayoutParams params= (MarginLayoutParams) this.mBadgeview.getLayoutParams();
        // Width and height are reset to wrap here because showNotice may have left them fixed at 9
        // dp.
        params.width = android.widget.FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height=android.widget.FrameLayout.LayoutParams.WRAP_CONTENT;
        params.setMargins(0,TDevice.dp2px(getContext(),4),TDevice.dp2px(getContext(),10),0);
        mBadgeview.setLayoutParams(params);
        mBadgeview.setPadding(TDevice.dp2px(getContext(),4),TDevice.dp2px(getContext(),2),TDevice.dp2px(getContext(),4),TDevice.dp2px(getContext(),2));
        mBadgeview.setMinWidth(TDevice.dp2px(getContext(),18));
        mBadgeview.setMinHeight(TDevice.dp2px(getContext(),18));
    }

    public void dismiss(){
        mBadgeview.setVisibility(View.GONE);
    }
}
