/*
 * Fills OverlayFire's three view fields by id from the given source and keeps the target until
 * unbind nulls them. Because the target is cleared at the end of unbind, a second unbind finds
 * null and throws IllegalStateException.
 */
package com.dravovio.shougong.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class OverlayFire_ViewBinding<T extends OverlayFire> implements Unbinder {
  protected T target;

  public OverlayFire_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // field name goes into that error.
    target.mLabelTitle = finder.findRequiredViewAsType(source, R.id.label_title, "field 'mLabelTitle'", TextView.class);
    target.mLabelLogo = finder.findRequiredViewAsType(source, R.id.label_logo, "field 'mLabelLogo'", ImageView.class);
    target.mHeadline = finder.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLabelTitle = null;
    target.mLabelLogo = null;
    target.mHeadline = null;
    this.target = null;
  }
}
