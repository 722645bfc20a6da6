/*
 * Binds MultiselectDialog's RecyclerView field and sends clicks on the cancel view to the dialog's
 * no-argument onClick. unbind clears the field, detaches the listener and forgets the dialog.
 */
package com.dravovio.shougong.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class MultiselectDialog_ViewBinding<T extends MultiselectDialog> implements Unbinder {
  protected T target;

  private View dialogAlertCancelView;

  public MultiselectDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.dialog_alert_cancel, "method 'onClick'");
    dialogAlertCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because the dialog's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    dialogAlertCancelView.setOnClickListener(null);
    dialogAlertCancelView = null;

    this.target = null;
  }
}
