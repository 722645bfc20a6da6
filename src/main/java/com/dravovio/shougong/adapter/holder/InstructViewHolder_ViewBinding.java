/*
 * Resolves the seven introduction views from the source when constructed and stores the holder so
 * that unbind can later null the same seven fields. The constructor and unbind work on the same
 * set of fields. A field added to the holder must be added to both, or it will be left unbound or
 * will keep its view after unbind.
 */
package com.dravovio.shougong.adapter.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravovio.shougong.R;

public class InstructViewHolder_ViewBinding<T extends InstructViewHolder> implements Unbinder {
  protected T target;

  public InstructViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mInvitationLogoByMain = finder.findRequiredViewAsType(source, R.id.invitation_logo_by_main, "field 'mInvitationLogoByMain'", ImageView.class);
    target.mInvitationContentByMain = finder.findRequiredViewAsType(source, R.id.invitation_content_by_main, "field 'mInvitationContentByMain'", TextView.class);
    target.mInstructByMain = finder.findRequiredViewAsType(source, R.id.instruct_by_main, "field 'mInstructByMain'", FrameLayout.class);
    // The divider is requested as Space, so a layout that uses another view type under
    // divider_instruct fails here with an exception naming mDividerInstruct.
    target.mDividerInstruct = finder.findRequiredViewAsType(source, R.id.divider_instruct, "field 'mDividerInstruct'", Space.class);
    target.mInvitationContentByMinor = finder.findRequiredViewAsType(source, R.id.invitation_content_by_minor, "field 'mInvitationContentByMinor'", TextView.class);
    target.mInvitationLogoByMinor = finder.findRequiredViewAsType(source, R.id.invitation_logo_by_minor, "field 'mInvitationLogoByMinor'", ImageView.class);
    target.mInstructByMinor = finder.findRequiredViewAsType(source, R.id.instruct_by_minor, "field 'mInstructByMinor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInvitationLogoByMain = null;
    target.mInvitationContentByMain = null;
    target.mInstructByMain = null;
    target.mDividerInstruct = null;
    target.mInvitationContentByMinor = null;
    target.mInvitationLogoByMinor = null;
    target.mInstructByMinor = null;

    // Dropping the holder reference last makes any second unbind hit the null check and throw.
    this.target = null;
  }
}
