/*
 * Fills ProjectWebActivity's WebView and progress-bar fields after the base binding runs, and
 * nulls both in unbind(). A missing or wrongly typed view makes the lookup throw.
 */
package com.dravovio.shougong.activity.home;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class ProjectWebActivity_ViewBinding<T extends ProjectWebActivity> extends BaseActivity_ViewBinding<T> {
  public ProjectWebActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Kept before super.unbind() so the fields below can still be cleared through it.
    T target = this.target;

    super.unbind();

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
