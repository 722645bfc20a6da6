/*
 * Connects AttentionCancelDialog to its layout. The constructor looks up both buttons in source,
 * stores them in the dialog's fields and sends their clicks to onViewClicked, keeping each view so
 * that unbind can later detach its listener. unbind clears the fields, the listeners and the
 * target, and it can run only once.
 */
package com.dravovio.shougong.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class AttentionCancelDialog_ViewBinding<T extends AttentionCancelDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View dialogAttentionCancelView;

  private View dialogCancelView;

  public AttentionCancelDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // names the field and the method for that error.
    view = finder.findRequiredView(source, R.id.dialog_attention_cancel, "field 'mDialogAttentionCancel' and method 'onViewClicked'");
    target.mDialogAttentionCancel = finder.castView(view, R.id.dialog_attention_cancel, "field 'mDialogAttentionCancel'", TextView.class);
    dialogAttentionCancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_cancel, "field 'mDialogCancel' and method 'onViewClicked'");
    target.mDialogCancel = finder.castView(view, R.id.dialog_cancel, "field 'mDialogCancel'", TextView.class);
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDialogAttentionCancel = null;
    target.mDialogCancel = null;

    dialogAttentionCancelView.setOnClickListener(null);
    dialogAttentionCancelView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;

    this.target = null;
  }
}
