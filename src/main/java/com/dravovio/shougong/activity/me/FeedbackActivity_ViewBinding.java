/*
 * Attaches the feedback input view to FeedbackActivity and clears it again on unbind, after the
 * parent binding has handled its own views.
 */
package com.dravovio.shougong.activity.me;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.aldenex.lib.widget.EmojiDenialEditText;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T> {
  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Butter Knife throws if the layout has no view with this id or the view is not of this type.
    target.mFeedbackEt = finder.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedbackEt'", EmojiDenialEditText.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.mFeedbackEt = null;
  }
}
