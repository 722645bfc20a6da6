/*
 * Holds a RecyclerView adapter for subclasses that list graphic detail items, each shown as an
 * image with a caption.
 */
package com.dravovio.shougong.fragment.base;

import android.content.Context;
import android.widget.ImageView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.BaseFragment;
import com.dravovio.shougong.model.detail.Graphic;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.List;

public abstract class AbstractGraphicFragment extends BaseFragment {
    protected GraphicAdapter mAdapter;

    /**
     * An inner class, so each adapter keeps a reference to the fragment that created it.
     */
    public class GraphicAdapter extends BaseRecyclerAdapter<Graphic> {

        public GraphicAdapter(Context context, int layoutResId, List<Graphic> datas) {
            super(context, layoutResId, datas);
        }

        /**
         * Loads the item's imgUrl into item_graphic_pic through GlideUtils and puts its content
         * text into item_graphic_des.
         */
        @Override
        protected void convert(BaseViewHolder holder, Graphic graphic, int position) {
            ImageView ivPic = holder.getView(R.id.item_graphic_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic, graphic.imgUrl);
            holder.setText(R.id.item_graphic_des, graphic.content);
        }
    }
}
