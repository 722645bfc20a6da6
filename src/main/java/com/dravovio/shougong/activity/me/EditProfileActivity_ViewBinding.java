/*
 * Binds the profile editor's avatar, nickname and introduction views to the target activity and
 * routes debounced avatar taps to its onClick. The avatar view is kept in profileHeadView so
 * unbind can detach its listener after clearing the three target fields.
 */
package com.dravovio.shougong.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;
import com.dravovio.shougong.widget.CircleImageView;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> extends BaseActivity_ViewBinding<T> {
  private View profileHeadView;

  public EditProfileActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // The avatar is found once as a View because it serves as both the mIvHead field and the click
    // target.
    View view = finder.findRequiredView(source, R.id.profile_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = finder.castView(view, R.id.profile_head, "field 'mIvHead'", CircleImageView.class);
    profileHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mNameEt = finder.findRequiredViewAsType(source, R.id.profile_nickname, "field 'mNameEt'", EditText.class);
    target.mIntroduceEt = finder.findRequiredViewAsType(source, R.id.profile_introduce, "field 'mIntroduceEt'", EditText.class);
  }

  @Override
  public void unbind() {
    // Taken before the base unbind so the local stays usable for the field clearing that follows.
    T target = this.target;
    super.unbind();

    target.mIvHead = null;
    target.mNameEt = null;
    target.mIntroduceEt = null;

    profileHeadView.setOnClickListener(null);
    profileHeadView = null;
  }
}
