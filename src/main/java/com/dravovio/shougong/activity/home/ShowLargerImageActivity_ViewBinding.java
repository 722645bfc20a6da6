/*
 * Butter Knife binding that runs the base binding, then looks up the four views of
 * ShowLargerImageActivity by id and assigns them to its fields. It nulls those fields again on
 * unbind. findRequiredViewAsType fails when an id is missing or the view has another type, and the
 * quoted field name is used in that error.
 */
package com.dravovio.shougong.activity.home;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ShowLargerImageActivity_ViewBinding<T extends ShowLargerImageActivity> extends BaseActivity_ViewBinding<T> {
    public ShowLargerImageActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.universalBack = finder.findRequiredViewAsType(source, R.id.universal_back, "field 'universalBack'", ImageView.class);
        target.imageCursor = finder.findRequiredViewAsType(source, R.id.image_cursor, "field 'imageCursor'", TextView.class);
        target.imageContainer = finder.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", ViewPager.class);
        target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() so that its fields can still be
        // cleared after the base class has unbound.
        T target = this.target;

        super.unbind();
        target.universalBack = null;
        target.imageCursor = null;
        target.imageContainer = null;
        target.progressbar = null;
    }
}
