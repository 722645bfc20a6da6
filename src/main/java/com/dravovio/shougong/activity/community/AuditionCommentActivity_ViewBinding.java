/*
 * Wires AuditionCommentActivity to its layout. The constructor finds each required view by id,
 * casts it and assigns it to the matching activity field. Three of those views also get click
 * listeners that call back into the activity. unbind undoes all of this, clearing the fields and
 * detaching the listeners it kept.
 */
package com.dravovio.shougong.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;

public class AuditionCommentActivity_ViewBinding<T extends AuditionCommentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131689778;

  private View view2131689782;

  private View view2131690641;

  public AuditionCommentActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.auditionType = finder.findRequiredViewAsType(source, R.id.audition_type, "field 'auditionType'", TextView.class);
    // findRequiredView fails if the id is missing from the layout; the string names the field and
    // method for that failure's message.
    view = finder.findRequiredView(source, R.id.audition_add, "field 'auditionAdd' and method 'onViewClicked'");
    target.auditionAdd = finder.castView(view, R.id.audition_add, "field 'auditionAdd'", ImageView.class);
    view2131689778 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which adds to the
    // isFastClick check the activity does itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserHead = finder.findRequiredViewAsType(source, R.id.audition_user_head, "field 'mUserHead'", CircleImageView.class);
    target.mUserName = finder.findRequiredViewAsType(source, R.id.audition_user_name, "field 'mUserName'", TextView.class);
    target.mRvPic = finder.findRequiredViewAsType(source, R.id.audition_rv_picture, "field 'mRvPic'", RecyclerView.class);
    target.mCommentNum = finder.findRequiredViewAsType(source, R.id.audition_comment_num, "field 'mCommentNum'", TextView.class);
    target.mRvComment = finder.findRequiredViewAsType(source, R.id.audition_rv_comment, "field 'mRvComment'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.load_more_comment, "field 'mLoadMore' and method 'onClick'");
    target.mLoadMore = finder.castView(view, R.id.load_more_comment, "field 'mLoadMore'", TextView.class);
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentEt = finder.findRequiredViewAsType(source, R.id.comment_et, "field 'mCommentEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view2131690641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() runs, so this method keeps its own
    // reference whatever the base class does with the field.
    T target = this.target;
    super.unbind();

    target.auditionType = null;
    target.auditionAdd = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mRvPic = null;
    target.mCommentNum = null;
    target.mRvComment = null;
    target.mLoadMore = null;
    target.mCommentEt = null;

    // Each stored view loses its listener before its reference is dropped, so the views no longer
    // call into the activity.
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131690641.setOnClickListener(null);
    view2131690641 = null;
  }
}
