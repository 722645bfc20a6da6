/*
 * Binds a shopping cart, grouped by merchant, to an expandable list. Each group row is a merchant
 * with a select box, an edit toggle, an avatar and a name, and each child row is one merchandise
 * item with selection, a quantity stepper and a delete button. Selection and edit taps are only
 * reported by position through ClickListener, while quantity changes and deletions are written to
 * local storage through SQLiteImpl and applied to the shared list here. Rows are drawn from the
 * isSelect and isEdit flags on merchants and items, so whoever changes those flags must refresh
 * the adapter for the rows to follow.
 */
package com.dravovio.shougong.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.market.ClassicDetailActivity;
import com.dravovio.shougong.activity.market.MaterialDetailActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.database.SQLiteImpl;
import com.dravovio.shougong.model.ShoppingCartMerchant;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.AlertDialog;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.NToast;

import java.util.ArrayList;

public class ShopCartAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The caller's list is stored as it is, so the caller and this adapter's delete handler change
     * the same data that the counts and views read.
     */
    private ArrayList<ShoppingCartMerchant> mCartMerchants;
    /**
     * Host callbacks set through setClickListener; selection and edit taps do nothing while it is
     * null.
     */
    private ClickListener mClickListener;

    public ShopCartAdapter(Context context, ArrayList<ShoppingCartMerchant> merchants) {
        mCartMerchants = merchants;
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mCartMerchants.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mCartMerchants.get(groupPosition).mMerchandises.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCartMerchants.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCartMerchants.get(groupPosition).mMerchandises.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, and child ids repeat across groups (the first item of every
     * merchant has id 0), so they are declared unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ShoppingCartMerchant merchant = mCartMerchants.get(groupPosition);
        GroupViewHolder holder;
        // View-holder pattern: a new row is inflated once and its holder is stored in the tag,
        // recycled rows skip inflation, and both paths read the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (GroupViewHolder) convertView.getTag();
        // The checked or empty icon mirrors merchant.isSelect; the adapter never changes this flag
        // itself, it only reports the tap.
        holder.mMerchantSelect.setImageResource(merchant.isSelect ? R.drawable.icon_selected_01 : R.drawable.icon_default);

        // Listeners are replaced on every bind because a recycled row may now show another group,
        // and each anonymous listener captures this call's groupPosition.
        holder.mMerchantSelectParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClickCheckedParent(groupPosition);
                }
            }
        });

        holder.mMerchantStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClickEditedParent(groupPosition);
                }
            }
        });
        GlideUtils.getInstance().loadImage(convertView.getContext(), holder.mMerchantAvatar, merchant.merchant_logo);
        holder.mMerchantName.setText(merchant.merchant_name);
        // The header button reads "finish" while the merchant is in edit mode and "edit"
        // otherwise; tapping it only reports onClickEditedParent.
        holder.mMerchantStatus.setText(mContext.getString(merchant.isEdit ? R.string.finish : R.string.edit));
        // Avatar and name each get an OnItemClickListener, which opens the merchant's profile and
        // tells them apart from other views by id.
        holder.mMerchantAvatar.setOnClickListener(new OnItemClickListener(merchant));
        holder.mMerchantName.setOnClickListener(new OnItemClickListener(merchant));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ShoppingCartMerchant.Merchandise merchandise = mCartMerchants.get(groupPosition).mMerchandises.get(childPosition);
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart_goods, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (ChildViewHolder) convertView.getTag();
        holder.mMerchandiseSelect.setImageResource(merchandise.isSelect ? R.drawable.icon_selected_01 : R.drawable.icon_default);
        // Inner rows show no divider, and the last item of a merchant shows the middle divider
        // plus a bottom divider unless its merchant is the last group. With three merchants, the
        // last items of groups 0 and 1 show both dividers and the last item of group 2 shows only
        // the middle one.
        if (!isLastChild) {
            holder.dividerMiddle.setVisibility(View.GONE);
            holder.dividerChildBottom.setVisibility(View.GONE);
        } else {
            holder.dividerMiddle.setVisibility(View.VISIBLE);
            if (groupPosition < mCartMerchants.size() - 1) {
                holder.dividerChildBottom.setVisibility(View.VISIBLE);
            } else {
                holder.dividerChildBottom.setVisibility(View.GONE);
            }
        }

        holder.mMerchandiseSelectParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClickCheckedChild(groupPosition, childPosition);
                }
            }
        });

        // Delete asks for confirmation first; only the right-hand dialog button acts, and the left
        // one does nothing here.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog loginoutAlert = new AlertDialog(mContext);
                loginoutAlert.shows().setMessage(mContext.getString(R.string.delete_yet))
                        .setAlertClickListener(new AlertDialog.AlertClickListener() {
                            @Override
                            public void alertLeft() {
                            }

                            @Override
                            public void alertRight() {
                                // The stored cart row is deleted by item id, SKU id and merchant
                                // id, then the item is removed from the in-memory list at its
                                // bound position, so storage and list change together.
                                SQLiteImpl.delete(mContext, new String[]{merchandise.merchandise_id, merchandise.merchandise_sku_id, merchandise.merchdise_merchat_id});
                                mCartMerchants.get(groupPosition).mMerchandises.remove(childPosition);
                                // If that was the merchant's last item, the host is told through
                                // onClickDeleteAllOfGroup before onRefreshView is called to
                                // redraw.
                                if (mCartMerchants.get(groupPosition).mMerchandises.size() <= 0) {
                                    if (mClickListener != null) {
                                        mClickListener.onClickDeleteAllOfGroup(groupPosition, childPosition);
                                    }
                                }
                                ShopCartAdapter.this.mClickListener.onRefreshView();
                            }
                        });
            }
        });

        // Tapping the row opens a detail screen chosen by merchandise_type: 0, 1 and 2 pick the
        // works, material or classic detail, each with a matching detail_type string.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (merchandise != null) {
                    Intent intent = new Intent();
                    // 待调入详情的商品id
                    intent.putExtra("production_id", merchandise.merchandise_id);
                    switch (merchandise.merchandise_type) {
                        case 0:
                            intent.setClass(mContext, WorksDetailActivity.class);
                            intent.putExtra("detail_type", "0");
                            break;

                        case 1:
                            intent.setClass(mContext, MaterialDetailActivity.class);
                            intent.putExtra("detail_type", "1");
                            break;

                        case 2:
                            intent.setClass(mContext, ClassicDetailActivity.class);
                            intent.putExtra("detail_type", "2");
                            break;

                        // Any other type leaves the intent without a target class, so starting it
                        // can fail, and the catch below turns ActivityNotFoundException into a
                        // toast.
                        default:
                            break;
                    }
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        NToast.build(mContext).show(R.string.production_type_empty);
                    }
                }
            }
        });

        GlideUtils.getInstance().loadImage(convertView.getContext(), holder.mMerchandiseLogo, merchandise.merchandise_logo);
        holder.mMerchandiseName.setText(merchandise.merchandise_name);
        // Dividing by 100.0 keeps the fraction: a stored 1999 becomes 19.99 before formatting,
        // where integer division by 100 would give 19.
        holder.mMerchandisePrice.setText(StringUtil.formatDecimal(merchandise.merchandise_price / 100.0));
        holder.mMerchandiseNum.setText(mContext.getString(R.string.order_good_num, "" + merchandise.purchase_quantity));
        // Edit mode swaps the read-only info block for the delete button and the quantity stepper,
        // and outside edit mode only the info block is shown.
        holder.mDelete.setVisibility(merchandise.isEdit ? View.VISIBLE : View.GONE);
        holder.mMerchandiseOperator.setVisibility(merchandise.isEdit ? View.VISIBLE : View.GONE);
        holder.mMerchandiseInfo.setVisibility(!merchandise.isEdit ? View.VISIBLE : View.GONE);
        // A separate background drawable marks a selected item, following merchandise.isSelect
        // just like the icon.
        holder.mLlMerchandise.setBackgroundResource(merchandise.isSelect ? R.drawable.click_grayweak_to_clickcolor : R.drawable.click_white_to_background);

        // Both stepper buttons get their own NumClickListener, which tells decrease from plus by
        // view id.
        holder.mDecrease.setOnClickListener(new NumClickListener(holder, merchandise));
        holder.mPlus.setOnClickListener(new NumClickListener(holder, merchandise));
        holder.mNumber.setText("" + merchandise.purchase_quantity);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Callbacks to the host that carry only positions; the host receives the taps, since this
     * adapter does not change selection or edit flags.
     */
    public interface ClickListener {
        void onClickCheckedParent(int groupPosition);

        void onClickEditedParent(int groupPosition);

        void onClickCheckedChild(int groupPosition, int childPosition);

        void onClickDeleteAllOfGroup(int groupPosition, int childPosition);

        void onRefreshView();
    }

    /**
     * Steps an item's quantity: decrease stops at 1, and plus adds one with no upper limit in this
     * code. At 1, decrease leaves 1; at 3, plus gives 4.
     */
    public class NumClickListener implements View.OnClickListener {

        private ChildViewHolder holder;
        private ShoppingCartMerchant.Merchandise merchandise;

        public NumClickListener(ChildViewHolder holder, ShoppingCartMerchant.Merchandise merchandise) {
            this.holder = holder;
            this.merchandise = merchandise;
        }

        @Override
        public void onClick(View view) {
            int count = merchandise.purchase_quantity;
            switch (view.getId()) {
                case R.id.decrease:
                    if (count > 1) {
                        count--;
                    }
                    break;
                case R.id.plus:
                    count++;
                    break;
            }
            // The count is written back even when unchanged, saved by item id and SKU id, and the
            // whole list is redrawn so the stepper and the info line both show it.
            merchandise.purchase_quantity = count;
            SQLiteImpl.update(mContext, merchandise.purchase_quantity, merchandise.merchandise_id, merchandise.merchandise_sku_id);
            ShopCartAdapter.this.notifyDataSetChanged();
        }
    }

    // @brief 点击头像、昵称，进入个人主页
    public class OnItemClickListener implements View.OnClickListener {

        private ShoppingCartMerchant merchant;

        public OnItemClickListener(ShoppingCartMerchant merchant) {
            this.merchant = merchant;
        }

        /**
         * Only the avatar and name views open the merchant's profile, passing merchant_id as
         * user_id, and any other view is ignored.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.merchant_avatar:
                case R.id.merchant_name:
                    Intent intent = new Intent(mContext, ProfileActivity.class);
                    intent.putExtra("user_id", merchant.merchant_id);
                    mContext.startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Holds a group row's views, looked up once per inflated row and reused when the row is
     * recycled.
     */
    public class GroupViewHolder {

        ImageView mMerchantSelect;
        LinearLayout mMerchantSelectParent;
        CircleImageView mMerchantAvatar;
        TextView mMerchantName;
        TextView mMerchantStatus;

        public GroupViewHolder(View view) {
            mMerchantSelect = view.findViewById(R.id.merchant_select);
            mMerchantSelectParent = view.findViewById(R.id.merchant_select_parent);
            mMerchantAvatar = view.findViewById(R.id.merchant_avatar);
            mMerchantName = view.findViewById(R.id.merchant_name);
            mMerchantStatus = view.findViewById(R.id.merchant_status);
        }
    }

    /**
     * Holds an item row's views: the info block, operator and delete views are toggled by edit
     * mode, and the two dividers by the row's position.
     */
    public class ChildViewHolder {

        LinearLayout mMerchandiseSelectParent;
        ImageView mMerchandiseSelect;
        ImageView mMerchandiseLogo;
        TextView mMerchandiseName;
        TextView mMerchandisePrice;
        TextView mMerchandiseNum;
        RelativeLayout mMerchandiseInfo;

        TextView mDecrease;
        TextView mNumber;
        TextView mPlus;
        LinearLayout mMerchandiseOperator;
        LinearLayout mLlMerchandise;
        TextView mDelete;

        LinearLayout dividerMiddle;
        View dividerChildBottom;

        public ChildViewHolder(View view) {
            mMerchandiseSelectParent = view.findViewById(R.id.merchandise_select_parent);
            mMerchandiseSelect = view.findViewById(R.id.merchandise_select);
            mMerchandiseLogo = view.findViewById(R.id.merchandise_logo);
            mMerchandiseName = view.findViewById(R.id.merchandise_name);
            mMerchandisePrice = view.findViewById(R.id.merchandise_price);
            mMerchandiseNum = view.findViewById(R.id.merchandise_num);
            mMerchandiseInfo = view.findViewById(R.id.merchandise_info);

            mDecrease = view.findViewById(R.id.decrease);
            mNumber = view.findViewById(R.id.number);
            mPlus = view.findViewById(R.id.plus);
            mMerchandiseOperator = view.findViewById(R.id.merchandise_operator);
            mLlMerchandise = view.findViewById(R.id.ll_merchandise);
            mDelete = view.findViewById(R.id.delete);

            dividerMiddle = view.findViewById(R.id.divider_middle);
            dividerChildBottom = view.findViewById(R.id.divider_child_bottom);
        }
    }
}
