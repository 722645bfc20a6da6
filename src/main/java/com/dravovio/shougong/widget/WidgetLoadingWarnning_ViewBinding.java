/*
 * Fills each bound child field of a WidgetLoadingWarnning by looking up its id in the given
 * source, and clears those fields again on unbind. The target reference is kept only so that
 * unbind can reach the fields; once it is cleared, the binding cannot be used again.
 */
package com.dravovio.shougong.widget;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class WidgetLoadingWarnning_ViewBinding<T extends WidgetLoadingWarnning> implements Unbinder {
  protected T target;

  public WidgetLoadingWarnning_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has another type. The quoted string
    // names the field in that error message.
    target.mWidgetLoadingNormal = finder.findRequiredViewAsType(source, R.id.widget_loading_normal, "field 'mWidgetLoadingNormal'", LinearLayout.class);
    target.mWidgetLoading = finder.findRequiredViewAsType(source, R.id.widget_loading, "field 'mWidgetLoading'", LinearLayout.class);
    target.mWarnningLogo = finder.findRequiredViewAsType(source, R.id.warnning_logo, "field 'mWarnningLogo'", ImageView.class);
    target.mWarnningTitle = finder.findRequiredViewAsType(source, R.id.warnning_title, "field 'mWarnningTitle'", TextView.class);
    target.mWidgetWarnning = finder.findRequiredViewAsType(source, R.id.widget_warnning, "field 'mWidgetWarnning'", LinearLayout.class);
    target.mErrorTitle = finder.findRequiredViewAsType(source, R.id.error_title, "field 'mErrorTitle'", TextView.class);
    target.mEmptyLeaveTitle = finder.findRequiredViewAsType(source, R.id.empty_leave_title, "field 'mEmptyLeaveTitle'", TextView.class);
    target.mEmptyLeaveBtn = finder.findRequiredViewAsType(source, R.id.empty_leave_btn, "field 'mEmptyLeaveBtn'", TextView.class);
    target.mEmptyLeave = finder.findRequiredViewAsType(source, R.id.empty_leave, "field 'mEmptyLeave'", LinearLayout.class);
    target.mWidgetLoadingEmpty = finder.findRequiredViewAsType(source, R.id.widget_loading_empty, "field 'mWidgetLoadingEmpty'", RelativeLayout.class);
    target.mListPlaceholder = finder.findRequiredViewAsType(source, R.id.list_placeholder, "field 'mListPlaceholder'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the widget's setters would throw NullPointerException, so no setter
    // may run after unbind.
    target.mWidgetLoadingNormal = null;
    target.mWidgetLoading = null;
    target.mWarnningLogo = null;
    target.mWarnningTitle = null;
    target.mWidgetWarnning = null;
    target.mErrorTitle = null;
    target.mEmptyLeaveTitle = null;
    target.mEmptyLeaveBtn = null;
    target.mEmptyLeave = null;
    target.mWidgetLoadingEmpty = null;
    target.mListPlaceholder = null;

    this.target = null;
  }
}
