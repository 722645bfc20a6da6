/*
 * Fills the activity's three view fields from the layout after the base binding runs, and sets
 * them back to null on unbind.
 */
package com.dravovio.shougong.activity.works;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity_ViewBinding;

public class AskToBuyActivity_ViewBinding<T extends AskToBuyActivity> extends BaseActivity_ViewBinding<T> {
  public AskToBuyActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.mAskBuyIdea = finder.findRequiredViewAsType(source, R.id.ask_buy_idea, "field 'mAskBuyIdea'", EditText.class);
    target.mAskBuyLogo = finder.findRequiredViewAsType(source, R.id.ask_buy_logo, "field 'mAskBuyLogo'", ImageView.class);
    target.mAskBuyName = finder.findRequiredViewAsType(source, R.id.ask_buy_name, "field 'mAskBuyName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeps a local reference first, because these fields are cleared only after super.unbind
    // runs.
    T target = this.target;
    super.unbind();

    target.mAskBuyIdea = null;
    target.mAskBuyLogo = null;
    target.mAskBuyName = null;
  }
}
