/*
 * Butter Knife binding that sets the PhotoView and ProgressBar fields after the base binding and
 * nulls both on unbind; findRequiredViewAsType throws if either id is missing or has another type.
 */
package com.dravovio.shougong.fragment.show;

import android.widget.ProgressBar;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;

import io.rong.photoview.PhotoView;

public class ShowLargerImageFragment_ViewBinding<T extends ShowLargerImageFragment> extends BaseFragment_ViewBinding<T> {
  public ShowLargerImageFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mPhotoView = finder.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    target.mProgressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Nulling mProgressbar here is why the fragment's Glide callbacks check it for null.
    target.mPhotoView = null;
    target.mProgressbar = null;
  }
}
