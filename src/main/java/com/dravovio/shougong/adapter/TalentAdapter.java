/*
 * Feeds a plain RecyclerView with one avatar tile per certified talent, followed by a single
 * trailing "more" tile. getItemCount reserves the extra slot, and getItemViewType marks the last
 * position as that footer. onCreateViewHolder and onBindViewHolder both switch on that type.
 * setParams makes every tile a square of the same size. Tapping a talent opens their profile, and
 * tapping the footer opens certification.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.CertifiedActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.model.Certalent;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;

import java.util.List;

public class TalentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * View type for talent tiles; PLUS marks the trailing footer.
     */
    public static final int DEFAULT = 0;
    public static final int PLUS = 1;
    private List<Certalent> mDatas;
    private Context mContext;

    /**
     * Leaves mDatas null, so the adapter shows only the footer tile.
     */
    public TalentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public TalentAdapter(Context context, List<Certalent> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DEFAULT) {
            return new MyViewHolder(mInflater.inflate(R.layout.item_home_talent, parent, false));
        } else if (viewType == PLUS) {
            return new PlusViewHolder(mInflater.inflate(R.layout.footer_talent, parent, false));
        }
        // Not reached in practice, because getItemViewType only returns DEFAULT or PLUS.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind, so the position follows later
                // shifts in the list.
                int pos = holder.getLayoutPosition();
                if (pos == getItemCount() - 1) {
                    mContext.startActivity(new Intent(mContext, CertifiedActivity.class));
                } else {
                    Certalent data = mDatas.get(pos);
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", data.userId);
                    mContext.startActivity(intent);
                }
            }
        });
        switch (getItemViewType(position)) {
            case DEFAULT:
                DefualtViewHolder((MyViewHolder) holder, position);
                break;
            case PLUS:
                FootViewHolder((PlusViewHolder) holder, position);
                break;
        }
    }

    /**
     * position is always a real entry index here, because the footer always takes the last slot.
     */
    private void DefualtViewHolder(MyViewHolder holder, int position) {
        Certalent date = mDatas.get(position);
        GlideUtils.getInstance().loadImageAtHead(mContext, holder.ivHead, date.userPhoto);

        setParams(holder.item, position);
    }

    private void FootViewHolder(PlusViewHolder holder, int position) {
        setParams(holder.more, position);
    }

    private void setParams(View view, int position) {
        // The cast requires the tile's parent layout to supply margin-capable params.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The first tile gets side and bottom margins with no top margin; later tiles get top and
        // bottom margins only.
        if (position == 0) {
            params.setMargins(TDevice.dp2px(mContext, 10), 0, TDevice.dp2px(mContext, 10), TDevice.dp2px(mContext, 10));
        } else {
            params.setMargins(0, TDevice.dp2px(mContext, 10), 0, TDevice.dp2px(mContext, 10));
        }
        // Leaves room for about three and a half tiles after 16dp padding on each side and two
        // 10dp gaps. If dp2px gives 48 and 30 on a 1080-pixel screen, the width is (1080 - 96 -
        // 60) / 3.5 = 264 pixels.
        params.width = (int) ((TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) * 2 - TDevice.dp2px(mContext, 10) * 2) / 3.5);
        // Height matches width, so tiles are square.
        params.height = params.width;
        view.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return PLUS;
        }
        return DEFAULT;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer: null or empty data gives 1 (the footer alone), and three
        // talents give 4.
        return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size() + 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        LinearLayout item;

        public MyViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            ivHead = view.findViewById(R.id.item_talent_pic);
        }
    }

    public static class PlusViewHolder extends RecyclerView.ViewHolder {
        LinearLayout more;

        public PlusViewHolder(View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.more);
        }
    }
}
