/*
 * Shows the same talent strip as one section of a vlayout DelegateAdapter: one tile per certified
 * talent plus a trailing "more" tile, laid out by the BaseLayoutHelper passed in. Earlier sections
 * shift positions in the combined list. onBindViewHolderWithOffset therefore records where this
 * section begins, and the click handler subtracts that start before indexing the data. Tapping a
 * talent opens the profile, and tapping the footer opens certification. setParams makes every tile
 * a square of the same size.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.CertifiedActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.adapter.holder.TalenAdapterViewDefaultViewHolder;
import com.dravovio.shougong.adapter.holder.TalenAdapterViewPlusViewHolder;
import com.dravovio.shougong.model.Certalent;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;

import java.util.List;

public class TalentAdapterViewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater mInflater;
    public static final int DEFAULT = 0;
    public static final int PLUS = 1;
    private List<Certalent> mDatas;
    private Context mContext;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides the section's layout.
     */
    private BaseLayoutHelper helper;
    /**
     * Index of this section's first item in the whole list; zero until the first offset bind sets
     * it.
     */
    private int mStartPosition;

    /**
     * Without a list, the section has only the footer tile.
     */
    public TalentAdapterViewAdapter(Context context,BaseLayoutHelper helper) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.helper = helper;
    }

    public TalentAdapterViewAdapter(Context context, List<Certalent> list,BaseLayoutHelper helper) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = list;
        this.helper = helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DEFAULT) {
            return new TalenAdapterViewDefaultViewHolder(mInflater.inflate(R.layout.item_home_talent, parent, false));
        } else if (viewType == PLUS) {
            return new TalenAdapterViewPlusViewHolder(mInflater.inflate(R.layout.footer_talent, parent, false));
        }
        // Not reached in practice, because getItemViewType only returns DEFAULT or PLUS.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows later shifts, and is taken
                // relative to this section's start. The last
                // position always opens certification, so mDatas is only read for real entries and
                // never when it is null.
                int pos = holder.getLayoutPosition() - mStartPosition;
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
                DefualtViewHolder((TalenAdapterViewDefaultViewHolder) holder, position);
                break;
            case PLUS:
                FootViewHolder((TalenAdapterViewPlusViewHolder) holder, position);
                break;
        }
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal);
        // offsetTotal is the item's overall position and position is its place in this section, so
        // the difference is the section start. For example, section position 2 at overall position
        // 7 gives 5. One field serves all rows, since every row in the section shares the same
        // start.
        mStartPosition = offsetTotal - position;
    }

    /**
     * Only reached for positions below the footer slot, so mDatas is non-null here and the index
     * is valid.
     */
    private void DefualtViewHolder(TalenAdapterViewDefaultViewHolder holder, int position) {
        Certalent date = mDatas.get(position);
        GlideUtils.getInstance().loadImageAtHead(mContext, holder.ivHead, date.userPhoto);

        setParams(holder.item, position);
    }

    private void FootViewHolder(TalenAdapterViewPlusViewHolder holder, int position) {
        setParams(holder.more, position);
    }

    private void setParams(View view, int position) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The first tile gets a 10dp margin on all four sides. Later tiles drop the left margin,
        // so neighbouring tiles are separated by a single 10dp gap.
        if (position == 0) {
            params.setMargins(TDevice.dp2px(mContext, 10), TDevice.dp2px(mContext, 10), TDevice.dp2px(mContext, 10), TDevice.dp2px(mContext, 10));
        } else {
            params.setMargins(0, TDevice.dp2px(mContext, 10), TDevice.dp2px(mContext, 10), TDevice.dp2px(mContext, 10));
        }
        // Leaves room for about three and a half tiles after 16dp padding on each side and two
        // 10dp gaps. If dp2px gives 48 and 30 on a 1080-pixel screen, the width is (1080 - 96 -
        // 60) / 3.5 = 264 pixels, and the height matches for a square.
        params.width = (int) ((TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) * 2 - TDevice.dp2px(mContext, 10) * 2) / 3.5);
        params.height = params.width;
        view.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer; with no data that is slot 0.
        if (position == getItemCount() - 1) {
            return PLUS;
        }
        return DEFAULT;
    }

    @Override
    public int getItemCount() {
        // One more than the talent count, for the footer; null or empty data gives 1.
        return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size() + 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }
}
