/*
 * Shows picked image paths as square tiles in a row of up to nine images, with a trailing add tile
 * while there is room. Tapping the add tile opens a two-option dialog whose choice goes to
 * OnItemClickLitener as camera or album. Image tiles report enlarge and delete taps through
 * OnClicksListener, and the caller changes the data through the add/remove methods, each of which
 * calls notifyDataSetChanged. getItemCount and getItemViewType together decide whether the extra
 * add row exists and where it sits.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravovio.shougong.R;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.MultiselectDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片编辑器
 */
public class PictureSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * View types: DEFAULT is an image tile, and PLUS is the add tile that can only be the last
     * row.
     */
    public static final int DEFAULT = 0;
    public static final int PLUS = 1;
    private OnClicksListener mOnClicksListener;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Order matters: index 0 of the dialog routes to onItemCamera and index 1 to onItemClick.
     */
    private String[] mTexts = new String[]{"拍摄头像", "从手机相册选择"};
    private MultiselectDialog mDialog;
    private List<String> mDatas;
    /**
     * Hides the add tile only while there are no images; isHiddenAdd hides it at any size.
     */
    private boolean isFirstAddHidden = false; //首次添加时是否隐藏
    private boolean isHiddenAdd = false;      //是否隐藏添加按钮

    public PictureSelectorAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * Keeps the caller's list, so every add/remove below also changes that list.
     */
    public PictureSelectorAdapter(Context context, List<String> getDatas) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = getDatas;
    }

    public void setFirstAddHidden(boolean firstAddHidden) {
        isFirstAddHidden = firstAddHidden;
    }

    public void setHiddenAdd(boolean hiddenAdd) {
        isHiddenAdd = hiddenAdd;
    }

    public boolean isFull() {
        // Nine images is the cap that removes the add tile; the add methods themselves do not
        // check it.
        return mDatas.size() >= 9;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DEFAULT) {
            return new MyViewHolder(mInflater.inflate(R.layout.item_picture_square, parent, false));
        } else if (viewType == PLUS) {
            return new PlusViewHolder(mInflater.inflate(R.layout.footer_release, parent, false));
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders are dispatched by class, matching the two types created in onCreateViewHolder.
        if (holder instanceof MyViewHolder) {
            DefualtViewHolder((MyViewHolder) holder, position);
        } else if (holder instanceof PlusViewHolder) {
            AddViewHolder((PlusViewHolder) holder, position);
        }
    }

    //赋值
    private void DefualtViewHolder(MyViewHolder holder, final int position) {
        // Image positions equal data indexes because the add tile, when present, is always after
        // them.
        Glide.with(mContext).load(getDatas().get(position)).into(holder.img);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.item.getLayoutParams();
        // The first tile gets a 16dp left inset. The right margin is 16dp only on the last tile of
        // a full set, otherwise 5dp.
        lp.setMargins(position == 0 ? TDevice.dp2px(mContext, 16) : 0, 0, (isFull() && position == (getItemCount() - 1)) ? TDevice.dp2px(mContext, 16) : TDevice.dp2px(mContext, 5), 0);
        // Fits three tiles in the screen width minus two 16dp insets and two 5dp gaps; at 3 px per
        // dp on a 1080 px screen, (1080 − 96 − 30) / 3 = 318 px.
        lp.width = ((TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) * 2) - (TDevice.dp2px(mContext, 5) * 2)) / 3;
        lp.height = lp.width;
        holder.item.setLayoutParams(lp);

        //放大
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClicksListener != null)
                    mOnClicksListener.onClicked(v, position);
            }
        });

        //删除
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClicksListener != null)
                    mOnClicksListener.onDelete(v, position);
            }
        });
    }

    //赋值
    private void AddViewHolder(PlusViewHolder holder, final int position) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.footerAddItem.getLayoutParams();
        // The add tile always ends the row, so it takes the 16dp right inset, plus the left inset
        // when it is the only tile.
        lp.setMargins(position == 0 ? TDevice.dp2px(mContext, 16) : 0, 0, TDevice.dp2px(mContext, 16), 0);
        lp.width = ((TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) * 2) - (TDevice.dp2px(mContext, 5) * 2)) / 3;
        lp.height = lp.width;
        holder.footerAddItem.setLayoutParams(lp);

        // A count of one means no images yet, so the camera icon is shown without the caption.
        if ((getItemCount() - 1) == 0) {
            holder.img.setImageResource(R.drawable.footer_add_image_take_photo);
            holder.text.setVisibility(View.GONE);
        } else {
            holder.img.setImageResource(R.drawable.icon_add_to);
            holder.text.setVisibility(View.VISIBLE);
        }
        if (holder.footerAddItem != null) {
            holder.footerAddItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than bind time, so the position reported follows
                    // later inserts or removals.
                    int pos = holder.getLayoutPosition();
                        mDialog = new MultiselectDialog(mContext, Arrays.asList(mTexts));
                        mDialog.show();
                        mDialog.setOnMultiClickListener(new MultiselectDialog.OnMultiClickListener() {
                            @Override
                            public void onSelected(int position) {
                                if (mOnItemClickLitener != null) {
                                    switch (position) {
                                        case 0:
                                            mOnItemClickLitener.onItemCamera(holder.itemView, pos);
                                            break;
                                        case 1:
                                            mOnItemClickLitener.onItemClick(holder.itemView, pos);
                                            break;
                                    }
                                }
                            }
                        });
                }
            });
        }
    }

    public List<String> getDatas() {
        return mDatas;
    }

    /**
     * 插入
     *
     * @param position
     */
    public void addData(int position) {
        // Inserts a fixed placeholder string rather than a path at the given index.
        mDatas.add(position, "Insert One");
        notifyDataSetChanged();
    }

    /**
     * 添加单条数据
     *
     * @param uri
     */
    public void addData(String uri) {
        mDatas.add(uri);
        notifyDataSetChanged();
    }

    /**
     * 添加多条数据
     *
     * @param lists
     */
    public void addAll(List<String> lists) {
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * 替换数据
     *
     * @param lists
     */
    public void replaceAll(List<String> lists) {
        mDatas.clear();
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * 移除
     *
     * @param position
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 移除多条数据
     *
     * @param positions
     */
    public void removeDatas(ArrayList<String> positions) {
        if (positions != null) {
            for (int i = 0; i < positions.size(); i++) {
                // Entries are removed by value, one first match each; values that are not present
                // are skipped.
                mDatas.remove(positions.get(i));
            }
            notifyDataSetChanged();
        }
    }


    /**
     * 清空数据
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // PLUS only for the last row while the set is not full and the add tile is not hidden;
        // every other row is an image.
        return !isFull() && ((position == (getItemCount() - 1)) && !isHiddenAdd) ? PLUS : DEFAULT;
    }

    @Override
    public int getItemCount() {
        // Example: 3 images give 4 rows, 9 images give 9 with no add tile, and 0 images with
        // isFirstAddHidden give 0 rows.
        return mDatas == null ? 0 : (isFull() ? mDatas.size() :
                ((mDatas.size() <= 0 && isFirstAddHidden) || isHiddenAdd) ?
                        mDatas.size() : (mDatas.size() + 1));
    }

    public void setOnClicksListener(OnClicksListener onClickedListener) {
        mOnClicksListener = onClickedListener;
    }

    /**
     * Picture Layout ViewHolder
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView itemDelete;
        LinearLayout item;

        public MyViewHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            img = view.findViewById(R.id.item_pic);
            itemDelete = view.findViewById(R.id.item_delete);
            // The delete icon is forced visible on every image tile, whatever the layout sets.
            itemDelete.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Plus Layout ViewHolder
     */
    public static class PlusViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView text;
        public LinearLayout footerAddItem;

        public PlusViewHolder(View itemView) {
            super(itemView);
            footerAddItem = itemView.findViewById(R.id.footer_add_item);
            img = itemView.findViewById(R.id.footer_add);
            text = itemView.findViewById(R.id.footer_add_text);
        }
    }

    public interface OnClicksListener {
        void onClicked(View view, int position);

        void onDelete(View view, int position);
    }

    /**
     * ItemClick
     */
    public interface OnItemClickLitener {
        /**
         * Called with the add tile's view and layout position once the dialog option is chosen.
         */
        void onItemCamera(View view, int position);

        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

}
