/*
 * Binds PostDetailActivity's fields to views found by id in source and sends clicks on four views
 * to the activity's onClick. The constructor runs the base binding first. It then looks up each
 * required view, casts it to the field's type and assigns it. The like, collect, more-comments and
 * send views also get a debouncing listener and are kept in fields. unbind reverses this: it nulls
 * each bound field, removes the four listeners and clears the stored views.
 */
package com.dravovio.shougong.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;

public class PostDetailActivity_ViewBinding<T extends PostDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View likeView;
  private View collectView;
  private View moreCommentView;
  private View sendView;

  public PostDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails with the quoted field description if the id is missing from
    // source or the view has the wrong type.
    target.mHeadCiv = finder.findRequiredViewAsType(source, R.id.post_detail_head, "field 'mHeadCiv'", CircleImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.post_detail_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = finder.findRequiredViewAsType(source, R.id.post_detail_time, "field 'mTimeTv'", TextView.class);
    target.mTitleTv = finder.findRequiredViewAsType(source, R.id.post_detail_title, "field 'mTitleTv'", TextView.class);
    target.mContentTv = finder.findRequiredViewAsType(source, R.id.post_detail_content, "field 'mContentTv'", TextView.class);
    target.mRvPhoto = finder.findRequiredViewAsType(source, R.id.post_rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    // Like, collect and more-comments are each found once, cast into their field and given a
    // listener, since each is both a field and a click target.
    View view = finder.findRequiredView(source, R.id.post_detail_like, "field 'mLikeTv' and method 'onClick'");
    target.mLikeTv = finder.castView(view, R.id.post_detail_like, "field 'mLikeTv'", TextView.class);
    likeView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one;
    // this adds to the isFastClick check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_detail_collect, "field 'mCollectTv' and method 'onClick'");
    target.mCollectTv = finder.castView(view, R.id.post_detail_collect, "field 'mCollectTv'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentNumTv = finder.findRequiredViewAsType(source, R.id.post_detail_comment_num, "field 'mCommentNumTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.post_detail_more_comment, "field 'mMoreCommentTv' and method 'onClick'");
    target.mMoreCommentTv = finder.castView(view, R.id.post_detail_more_comment, "field 'mMoreCommentTv'", TextView.class);
    moreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvComment = finder.findRequiredViewAsType(source, R.id.post_rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mCommentEt = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'mCommentEt'", EditText.class);
    // The send button has no field, only the click binding.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind runs, and the fields below are cleared
    // through that reference.
    T target = this.target;

    super.unbind();

    target.mHeadCiv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mRvPhoto = null;
    target.mLikeTv = null;
    target.mCollectTv = null;
    target.mCommentNumTv = null;
    target.mMoreCommentTv = null;
    target.mRvComment = null;
    target.mCommentEt = null;

    // Listeners are removed so the views no longer call into the activity.
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    moreCommentView.setOnClickListener(null);
    moreCommentView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
