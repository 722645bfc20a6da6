/*
 * Supplies one vlayout card for the design-solicitation section, showing the first solicitation as
 * the main entry and the second, when present, as the minor entry. The caller provides the
 * LayoutHelper, which onCreateLayoutHelper hands back to vlayout, and the list, whose reference is
 * stored and read at bind time. getItemCount gives one row when the list has items and none
 * otherwise, so onBindViewHolder runs only when there is at least one solicitation.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.holder.InstructViewHolder;
import com.dravovio.shougong.model.kotlin.DesignSolicitation;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;

import java.util.ArrayList;

public class HomeDesignInstructAdapterViewAdapter extends HomeAbstractInstructAdapterViewAdapter {

    private Context mContext;
    private ArrayList<DesignSolicitation> designSolicitations;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    public HomeDesignInstructAdapterViewAdapter(Context context, LayoutHelper layoutHelper, ArrayList<DesignSolicitation> designSolicitations) {
        this(context, layoutHelper, designSolicitations, null);
    }

    public HomeDesignInstructAdapterViewAdapter(Context context, LayoutHelper layoutHelper, ArrayList<DesignSolicitation> designSolicitations, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {

        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.designSolicitations = designSolicitations;
        this.mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public InstructViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstructViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_index_instruct, parent, false));
    }

    @Override
    public void onBindViewHolder(InstructViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The divider and the minor block are shown only with two or more items, and items after
        // the second are never displayed.
        if (designSolicitations != null) {
            holder.mDividerInstruct.setVisibility(designSolicitations.size() > 1 ? View.VISIBLE : View.GONE);
            holder.mInstructByMinor.setVisibility(designSolicitations.size() > 1 ? View.VISIBLE : View.GONE);
            if (designSolicitations.size() > 0) {
                // A null item or null content shows an empty string instead of throwing.
                holder.mInvitationContentByMain.setText(designSolicitations.get(0) != null
                        && designSolicitations.get(0).getHomeDesignContent() != null
                        ? designSolicitations.get(0).getHomeDesignContent() : "");
                if (designSolicitations.size() > 1) {
                    holder.mInvitationContentByMinor.setText(designSolicitations.get(1) != null
                            && designSolicitations.get(1).getHomeDesignContent() != null
                            ? designSolicitations.get(1).getHomeDesignContent() : "");
                }
            }
            // Images are loaded after the texts, so if reading an image entry throws, the texts
            // are already set. Each image URL is the first entry of the item's image JSON list. A
            // failure on the main image skips the minor one, and the exception is only printed.
            try {
                GlideUtils.getInstance().loadImage(mContext, holder.mInvitationLogoByMain, StringUtil.getFirstOnJsonList(designSolicitations.get(0).getHomeDesignImage()));
                if (designSolicitations.size() > 1) {
                    GlideUtils.getInstance().loadImage(mContext, holder.mInvitationLogoByMinor, StringUtil.getFirstOnJsonList(designSolicitations.get(1).getHomeDesignImage()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Both entries share one card, so any non-empty list counts as exactly one item.
        return designSolicitations.size() > 0 ? 1 : 0;
    }
}
