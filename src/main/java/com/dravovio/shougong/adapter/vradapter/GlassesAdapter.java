/*
 * Shows a fixed set of glasses drawables in a RecyclerView, one image per row, and reports taps by
 * position. The item count and each bound image come straight from the images array, so editing or
 * reordering that array changes the list. Each holder listens for clicks on its whole item view
 * and forwards the adapter position to the listener given to setOnItemClickListener, which has to
 * be set before the first tap.
 */
package com.dravovio.shougong.adapter.vradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravovio.shougong.R;

public class GlassesAdapter extends RecyclerView.Adapter<GlassesAdapter.GlassesViewHolder> {

    public Context mContext;
    private OnItemClickListener mListener;
    public int[] images = {
            R.drawable.ar_glasses_00, R.drawable.ar_glasses_01, R.drawable.ar_glasses_02,
            R.drawable.ar_glasses_03, R.drawable.ar_glasses_04, R.drawable.ar_glasses_05,
            R.drawable.ar_glasses_06, R.drawable.ar_glasses_07,
            R.drawable.ar_glasses_08, R.drawable.ar_glasses_09, R.drawable.ar_glasses_10};

    public GlassesAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public GlassesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ar_item_glasses, parent, false);
        GlassesViewHolder viewHolder = new GlassesViewHolder(view);
        // The image view is looked up once here and cached on the holder, so onBindViewHolder only
        // swaps the drawable resource.
        viewHolder.mImageView = view.findViewById(R.id.imageview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GlassesViewHolder holder, int position) {
        holder.mImageView.setImageResource(images[position]);
    }


    @Override
    public int getItemCount() {
        return images.length;
    }

    class GlassesViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView mImageView;
        private ImageView selectView;

        public GlassesViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current place in the adapter, the same index
            // used into images.
            int position = getAdapterPosition();
            mListener.onItemClick(position);
        }
    }
}
