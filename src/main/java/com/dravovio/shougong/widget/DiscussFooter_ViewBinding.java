/*
 * Finds the four DiscussFooter views in the source, casts them into the target's fields and wires
 * both clickable texts to the target's onViewClicked through a debouncing listener. unbind
 * reverses this: it clears the target's fields, removes both click listeners and drops the target.
 * A second call to unbind throws IllegalStateException.
 */
package com.dravovio.shougong.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class DiscussFooter_ViewBinding<T extends DiscussFooter> implements Unbinder {
  protected T target;

  /**
   * Holds on to the more-comment view so that unbind can remove its listener after the target's
   * field has been cleared.
   */
  private View view2131690644;

  private View viewNotExist;

  public DiscussFooter_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field and the method
    // the view was needed for.
    view = finder.findRequiredView(source, R.id.detail_more_comment, "field 'mDetailMoreComment' and method 'onViewClicked'");
    target.mDetailMoreComment = finder.castView(view, R.id.detail_more_comment, "field 'mDetailMoreComment'", TextView.class);
    view2131690644 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHasNextParent = finder.findRequiredViewAsType(source, R.id.has_next_parent, "field 'mHasNextParent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.not_exist, "field 'mNotExist' and method 'onViewClicked'");
    target.mNotExist = finder.castView(view, R.id.not_exist, "field 'mNotExist'", TextView.class);
    viewNotExist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNotExistParent = finder.findRequiredViewAsType(source, R.id.not_exist_parent, "field 'mNotExistParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDetailMoreComment = null;
    target.mHasNextParent = null;
    target.mNotExist = null;
    target.mNotExistParent = null;

    view2131690644.setOnClickListener(null);
    view2131690644 = null;
    viewNotExist.setOnClickListener(null);
    viewNotExist = null;

    this.target = null;
  }
}
