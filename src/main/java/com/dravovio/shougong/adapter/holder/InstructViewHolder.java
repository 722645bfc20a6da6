/*
 * Holds the home introduction row, which is split into a main part (logo, text, FrameLayout) and a
 * minor part (text, logo, LinearLayout), with a Space between them. Each field stays null until
 * the matching binding assigns it, and it becomes null again after unbind.
 */
package com.dravovio.shougong.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;

/**
 * describe: 首页介绍
 */
public class InstructViewHolder extends AdapterViewMainViewHolder {

    @BindView(R.id.invitation_logo_by_main) public ImageView mInvitationLogoByMain;
    @BindView(R.id.invitation_content_by_main) public TextView mInvitationContentByMain;
    @BindView(R.id.instruct_by_main) public FrameLayout mInstructByMain;
    @BindView(R.id.divider_instruct) public Space mDividerInstruct;
    @BindView(R.id.invitation_content_by_minor) public TextView mInvitationContentByMinor;
    @BindView(R.id.invitation_logo_by_minor) public ImageView mInvitationLogoByMinor;
    @BindView(R.id.instruct_by_minor) public LinearLayout mInstructByMinor;

    public InstructViewHolder(View itemView) {
        super(itemView);
    }
}
