/*
 * Fills the pay status screen's three required view fields from the layout by id and type, and
 * clears them again in unbind; no click listeners are attached.
 */
package com.dravovio.shougong.activity.works;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class OrderPayStatusActivity_ViewBinding<T extends OrderPayStatusActivity> extends BaseActivity_ViewBinding<T> {
    public OrderPayStatusActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mPayStatusLogo = finder.findRequiredViewAsType(source, R.id.pay_status_logo, "field 'mPayStatusLogo'", ImageView.class);
        target.mPayStatusContent = finder.findRequiredViewAsType(source, R.id.pay_status_content, "field 'mPayStatusContent'", TextView.class);
        target.timerDown = finder.findRequiredViewAsType(source, R.id.timer_down, "field 'timerDown'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is taken into a local before the base unbind runs, so the fields can still be
        // nulled through it.
        T target = this.target;
        super.unbind();
        target.mPayStatusLogo = null;
        target.mPayStatusContent = null;
        target.timerDown = null;
    }
}
