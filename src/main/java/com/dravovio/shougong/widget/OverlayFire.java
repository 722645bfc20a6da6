/*
 * A RelativeLayout that inflates layout_fire into itself while being constructed and binds its
 * title text, logo image and headline views, so setTitles and setLogo work as soon as the
 * constructor returns.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;

public class OverlayFire extends RelativeLayout {



    @BindView(R.id.label_title)
    TextView mLabelTitle;
    @BindView(R.id.label_logo)
    ImageView mLabelLogo;
    @BindView(R.id.headline)
    RelativeLayout mHeadline;

    public OverlayFire(Context context) {
        this(context, null);
    }

    public OverlayFire(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, attrs);
    }

    private void inflateView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_fire, this);
        ButterKnife.bind(this);



    }

    public void setTitles(String titles){
        mLabelTitle.setText(titles);
    }

    /**
     * Takes a drawable resource id, not a Drawable or bitmap.
     */
    public void setLogo(int id){
        mLabelLogo.setImageResource(id);
    }
}
