/*
 * Binds the row's four input views and the delete icon by id, and routes clicks on the icon to the
 * row's onViewClicked. unbind undoes both steps: it clears the fields, removes the click listener
 * and drops the target. It may run only once.
 */
package com.dravovio.shougong.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.aldenex.lib.widget.EmojiDenialEditText;

public class WigetMaterialStyle_ViewBinding<T extends WigetMaterialStyle> implements Unbinder {
  protected T target;

  private View itemDeleteView;

  public WigetMaterialStyle_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mStyleParent = finder.findRequiredViewAsType(source, R.id.style_parent, "field 'mStyleParent'", LinearLayout.class);
    target.mStyleName = finder.findRequiredViewAsType(source, R.id.style_name, "field 'mStyleName'", EmojiDenialEditText.class);
    target.mStyleInventory = finder.findRequiredViewAsType(source, R.id.style_inventory, "field 'mStyleInventory'", EditText.class);
    target.mStylePrice = finder.findRequiredViewAsType(source, R.id.style_price, "field 'mStylePrice'", EditText.class);
    // The icon is looked up once and then cast, because the same view serves both as the
    // itemDelete field and as the click source.
    View view = finder.findRequiredView(source, R.id.item_delete, "field 'itemDelete' and method 'onViewClicked'");
    target.itemDelete = finder.castView(view, R.id.item_delete, "field 'itemDelete'", ImageView.class);
    // Kept so that unbind can remove the listener even after the target's field has been cleared.
    itemDeleteView = view;
    // ButterKnife's debouncing listener forwards clicks through doClick to the row's handler,
    // passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStyleParent = null;
    target.mStyleName = null;
    target.mStyleInventory = null;
    target.mStylePrice = null;
    target.itemDelete = null;

    itemDeleteView.setOnClickListener(null);
    itemDeleteView = null;

    this.target = null;
  }
}
