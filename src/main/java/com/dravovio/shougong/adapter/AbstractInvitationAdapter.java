/*
 * Binds post rows in a RecyclerView, picking one of six item layouts from the number of picture
 * URLs in each row and filling nested picture lists with PicAdapter. Subclasses supply the row
 * count and picture lists, and may override hooks for ids and dividers. onBindViewHolder first
 * calls setInvitationInfo for the parts every layout shares, then lays out the pictures for the
 * row's type, then wires the clicks. The edit, header and controller flags are adapter-wide state
 * read at every bind, and their setters refresh all rows. Row and picture taps go to an
 * OnClicksListener when one is set; otherwise a row tap opens the post detail screen.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.PostDetailActivity;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.impl.InvitationPraiseCollectImpl;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.OverlayFire;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态公共Adapter
 */
public abstract class AbstractInvitationAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    //是否显示头条
    private boolean isShowHeadline = true;

    //是否显示header上部分
    private boolean isShowHeadParent = true;

    //是否是编辑状态
    protected boolean isEdit;

    //是否显示控制栏
    protected boolean isShowController = true;

    /**
     * Used to inflate every layout, convert dp to pixels and start activities, and passed to each
     * nested PicAdapter.
     */
    protected Context mContext;

    /**
     * View-type ids returned by getItemViewType; each maps to its own layout in onCreateViewHolder
     * and its own picture arrangement in onBindViewHolder.
     */
    private static final int SINGLE = 0;

    private static final int SEQUENCE = 1;

    private static final int FIVE = 2;

    private static final int SIX = 3;

    private static final int SEVEN = 4;

    private static final int EIGHT = 5;

    private static final int CLICK_LEFT = 6;

    private static final int CLICK_RIGHT = 7;

    protected InvitationPraiseCollectImpl mControllImpl = new InvitationPraiseCollectImpl();

    /**
     * Receives the tapped view and the row position captured at bind time; setting one replaces
     * the default open-detail behaviour for row taps and is the only receiver of taps on pictures.
     */
    public interface OnClicksListener {
        void onItemClicks(View view, int position);
    }

    /**
     * Only stored here, through setOnDeleteClicksListener, in a protected field that subclasses
     * can reach.
     */
    public interface OnDeleteClicksListener {
        void onItemDelete(View view, int position);
    }

    private OnClicksListener mOnClicksListener;

    /**
     * In module mode the center and bottom dividers appear on every row except the last: with 5
     * rows, rows 0–3 show them and row 4 does not. Outside module mode they are hidden. The
     * header, operator bar and edit label follow the adapter-wide flags, so a flag change shows
     * only after a rebind.
     */
    protected void setInvitationInfo(BaseViewHolder holder, int position) {
        if (isModule()) {
            if (position < getItemCount() - 1) {
                holder.setVisible(R.id.divider_child_center, true);
                holder.setVisible(R.id.divider_child_bottom, true);
            } else {
                holder.setVisible(R.id.divider_child_center, false);
                holder.setVisible(R.id.divider_child_bottom, false);
            }
        } else {
            holder.setVisible(R.id.divider_child_center, false);
            holder.setVisible(R.id.divider_child_bottom, false);
        }
        holder.setVisible(R.id.invitation_header_parent, isShowHeadParent);
        holder.setVisible(R.id.invitation_operator, isShowController);
        holder.setVisible(R.id.item_label, isEdit);
        final OverlayFire overlayFire = holder.getView(R.id.label_fire);
        // The overlay appears only on the first row and only while headlines are enabled; the logo
        // and title below are picked by position and do not change visibility.
        overlayFire.setVisibility(isShowHeadline() && position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            overlayFire.setLogo(R.drawable.icon_headline);
            overlayFire.setTitles("头条");
        } else if (position == 1) {
            overlayFire.setLogo(R.drawable.icon_fire);
            overlayFire.setTitles("热门");
        }
    }

    /**
     * May be set at any time, because the click handlers read this field when tapped rather than
     * when bound.
     */
    public void setOnClicksListener(OnClicksListener onClicksListener) {
        mOnClicksListener = onClicksListener;
    }

    /**
     * The default is an empty string, which is sent as the group_post_id extra when no click
     * listener is set, so subclasses override it with the row's id.
     */
    protected String getDetailId(int position) {
        return "";
    }

    /**
     * The default is an empty value, sent as the user_id extra when the avatar is tapped.
     */
    protected String getSelectUserId(int position) {
        return "";
    }

    protected String getGroupId(int position) {
        return "";
    }

    protected String getDetailTitle(int position) {
        return "";
    }

    protected String getDetailContent(int position) {
        return "";
    }

    protected <T> T getDatas(T datas) {
        return datas;
    }

    protected boolean isShowBottomDivider() {
        return true;
    }

    protected boolean isDividePadding() {
        return true;
    }

    /**
     * When true, setInvitationInfo shows the per-row center and bottom dividers; false by default.
     */
    protected boolean isModule() {
        return false;
    }

    /**
     * Stops a nested picture list from scrolling on its own or taking focus, so scrolling stays
     * with the outer list, then requests a new layout pass.
     */
    private void requestFocus(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestLayout();
    }

    /**
     * MARGIN is static, so each constructed adapter overwrites the 3dp-in-pixels value that all
     * instances use.
     */
    public AbstractInvitationAdapter(Context context) {
        mContext = context;
        MARGIN = TDevice.dp2px(mContext, 3);
    }

    /**
     * Unlike the other setters, this one does not refresh rows; the value applies only to rows
     * bound afterwards.
     */
    public void setShowHeadline(boolean showHeadline) {
        isShowHeadline = showHeadline;
    }

    public boolean isShowHeadline() {
        return isShowHeadline;
    }

    /**
     * This setter and the two below refresh every row, since setInvitationInfo reads the flags
     * only during binding.
     */
    public void setShowHeadParent(boolean showHeadParent) {
        isShowHeadParent = showHeadParent;
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public void setController(boolean isShowController) {
        this.isShowController = isShowController;
        notifyDataSetChanged();
    }

    /**
     * Number of rows; getItemCount returns it directly.
     */
    protected abstract int getCount();

    /**
     * May return null. It is called again for each view-type query and each bind, and the FIVE and
     * EIGHT branches remove entries from the list it returns.
     */
    protected abstract ArrayList<String> getPictureList(int position);

    /**
     * Picks the layout by picture count. Null or 1 gives SINGLE, 5 to 8 each get their own type,
     * and every other count gives SEQUENCE, including an empty list, 2–4 and 9 or more. For
     * example, 9 URLs give SEQUENCE and 6 give SIX.
     */
    @Override
    public int getItemViewType(int position) {
        final List<String> url = getPictureList(position);
        if (url == null || url.size() == 1) {
            return SINGLE;
        } else if (url.size() == 5) {
            return FIVE;
        } else if (url.size() == 6) {
            return SIX;
        } else if (url.size() == 7) {
            return SEVEN;
        } else if (url.size() == 8) {
            return EIGHT;
        } else {
            return SEQUENCE;
        }
    }

    /**
     * Inflates a new holder for the type; any unexpected type falls back to the sequence layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SINGLE:
                return getSingleViewHolder(parent);
            case SEQUENCE:
                return getSequenceViewHolder(parent);
            case FIVE:
                return getFiveViewHolder(parent);
            case SIX:
                return getSixViewHolder(parent);
            case SEVEN:
                return getSevenViewHolder(parent);
            case EIGHT:
                return getEightViewHolder(parent);
            default:
                return getSequenceViewHolder(parent);
        }
    }

    private BaseViewHolder getSingleViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_single, parent, false);
        return new BaseViewHolder(view);
    }

    private BaseViewHolder getSequenceViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_sequence, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Set in the constructor to 3dp in pixels; used as the gap around the large images and beside
     * the picture lists.
     */
    private static int MARGIN = 0;

    /**
     * 5个图片的item
     */
    private BaseViewHolder getFiveViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_five, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 6个图片的item
     */
    private BaseViewHolder getSixViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_six, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 7个图片的item
     */
    private BaseViewHolder getSevenViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_seven, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 8个图片的item
     */
    private BaseViewHolder getEightViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_invitation_eight, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * The FIVE, SIX, SEVEN and EIGHT branches index the list directly, so they rely on
     * getItemViewType having matched its exact size for this position.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        setInvitationInfo(holder, position);
        final List<String> pictures = getPictureList(position);
        RecyclerView invitationLogoList = holder.getView(R.id.invitation_logo_list);
        RecyclerView invitationLogoListLeft = holder.getView(R.id.invitation_logo_list_left);
        RecyclerView invitationLogoListRight = holder.getView(R.id.invitation_logo_list_right);
        // Each nested list is prepared only when the holder finds a view with that id.
        if (invitationLogoList != null) {
            requestFocus(invitationLogoList);
        }
        if (invitationLogoListLeft != null) {
            requestFocus(invitationLogoListLeft);
        }
        if (invitationLogoListRight != null) {
            requestFocus(invitationLogoListRight);
        }
        LinearLayoutManager manager;
        PicAdapter picAdapter;
        switch (getItemViewType(position)) {
            case SINGLE:
                //单个图片
                if (pictures == null || pictures.size() <= 0) {
                    // A null list lands in SINGLE, so the large image is hidden instead of loaded.
                    holder.setVisible(R.id.invitation_logo, false);
                } else {
                    holder.setImageUrl(R.id.invitation_logo, pictures.get(0));
                    holder.setVisible(R.id.invitation_logo, true);
                }
                break;
            case SEQUENCE:
                //多个图片的item
                if (pictures != null && pictures.size() != 0) {
                    invitationLogoList.setVisibility(View.VISIBLE);
                    // Even counts use two columns and odd counts use three: 4 URLs fill a 2×2
                    // grid, while 3 or 9 URLs fill rows of three.
                    manager = new GridLayoutManager(mContext, pictures.size() % 2 == 0 ? 2 : 3);
                    invitationLogoList.setLayoutManager(manager);
                    picAdapter = new PicAdapter(mContext, R.layout.item_picture_square, pictures);
                    picAdapter.setPicCount(pictures.size());
                    invitationLogoList.setAdapter(picAdapter);
                    // Sets the picture tap handler; with no click listener set, taps on pictures
                    // do nothing.
                    intentToDetail(holder, picAdapter, position);
                } else {
                    invitationLogoList.setVisibility(View.GONE);
                }
                break;
            case FIVE:
                final ImageView invitationLogo = holder.getView(R.id.invitation_logo);
                GlideUtils.getInstance().loadImage(mContext, invitationLogo, pictures.get(0));
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) invitationLogo.getLayoutParams();
                // Sets a 16dp left margin and a MARGIN top and right margin; the height subtracts
                // the left margin and two MARGINs. With a 1080px screen, 16dp as 48px and MARGIN
                // as 9px, the height is 1080*7/15 = 504, minus 48 and 18, giving 438px.
                params.setMargins(TDevice.dp2px(mContext, 16), MARGIN, MARGIN, 0);
                params.height = TDevice.getScreenWidth() * 7 / 15 - TDevice.dp2px(mContext, 16) - MARGIN * 2;
                invitationLogo.setLayoutParams(params);
                // Removes the first URL from the returned list itself, so the two-column grid
                // shows the rest: four when the list held five.
                pictures.remove(0);
                manager = new GridLayoutManager(mContext, 2);
                invitationLogoList.setLayoutManager(manager);
                picAdapter = new PicAdapter(mContext, R.layout.item_picture_square, pictures);
                picAdapter.setLMargin(MARGIN * 2);
                picAdapter.setTargetWidth(TDevice.getScreenWidth() * 7 / 15);
                picAdapter.setPicCount(4);
                invitationLogoList.setAdapter(picAdapter);
                intentToDetail(holder, picAdapter, position);
                break;
            case SIX:
                //6个图片的item
                final ImageView invitationSixLogo = holder.getView(R.id.invitation_logo);
                // Index 0 fills the large image, indexes 1–2 go to a two-column grid on the left,
                // and indexes 3–5 go to a vertical list on the right.
                holder.setImageUrl(R.id.invitation_logo, pictures.get(0));
                ViewGroup.MarginLayoutParams sixLogoParams = (ViewGroup.MarginLayoutParams) invitationSixLogo.getLayoutParams();
                sixLogoParams.setMargins(TDevice.dp2px(mContext, 16), MARGIN, MARGIN, 0);
                invitationSixLogo.setLayoutParams(sixLogoParams);
                ArrayList<String> listLeftBySix = new ArrayList<>();
                listLeftBySix.add(pictures.get(1));
                listLeftBySix.add(pictures.get(2));
                manager = new GridLayoutManager(mContext, 2);
                invitationLogoListLeft.setLayoutManager(manager);
                picAdapter = new PicAdapter(mContext, R.layout.item_picture_square, listLeftBySix);
                picAdapter.setRMargin(MARGIN);
                // Both side lists get 19/30 of the screen width as their target width, which is
                // 684px on a 1080px screen.
                picAdapter.setTargetWidth(TDevice.getScreenWidth() * 19 / 30);
                picAdapter.setPicCount(listLeftBySix.size());
                invitationLogoListLeft.setAdapter(picAdapter);
                intentToDetail(holder, picAdapter, position);
                ArrayList<String> listRightBySix = new ArrayList<>();
                listRightBySix.add(pictures.get(3));
                listRightBySix.add(pictures.get(4));
                listRightBySix.add(pictures.get(5));
                manager = new LinearLayoutManager(mContext);
                invitationLogoListRight.setLayoutManager(manager);
                picAdapter = new PicAdapter(mContext, R.layout.item_picture_square, listRightBySix);
                picAdapter.setSingle(true);
                picAdapter.setTargetWidth(TDevice.getScreenWidth() * 19 / 30);
                invitationLogoListRight.setAdapter(picAdapter);
                intentToDetail(holder, picAdapter, position);
                break;
            case SEVEN:
                //7个图片的item
                ArrayList<String> listRightBySeven = new ArrayList<>();
                // Indexes 4–6 go to the right vertical list and 0–3 to a two-column grid of
                // rectangles on the left; both use 18/30 of the screen width, which is 648px on a
                // 1080px screen.
                listRightBySeven.add(pictures.get(4));
                listRightBySeven.add(pictures.get(5));
                listRightBySeven.add(pictures.get(6));
                manager = new LinearLayoutManager(mContext);
                invitationLogoListRight.setLayoutManager(manager);
                picAdapter = new PicAdapter(mContext, R.layout.item_picture_square, listRightBySeven);
                picAdapter.setSingle(true);
                picAdapter.setTargetWidth(TDevice.getScreenWidth() * 18 / 30);
                invitationLogoListRight.setAdapter(picAdapter);
                intentToDetail(holder, picAdapter, position);
                ArrayList<String> listLeftBySeven = new ArrayList<>();
                listLeftBySeven.add(pictures.get(0));
                listLeftBySeven.add(pictures.get(1));
                listLeftBySeven.add(pictures.get(2));
                listLeftBySeven.add(pictures.get(3));
                manager = new GridLayoutManager(mContext, 2);
                invitationLogoListLeft.setLayoutManager(manager);
                picAdapter = new PicAdapter(mContext, R.layout.item_picture_rectangle, listLeftBySeven);
                picAdapter.setRMargin(MARGIN);
                picAdapter.setTargetWidth(TDevice.getScreenWidth() * 18 / 30);
                picAdapter.setPicCount(listLeftBySeven.size());
                picAdapter.setSquared(false);
                invitationLogoListLeft.setAdapter(picAdapter);
                intentToDetail(holder, picAdapter, position);
                break;
            case EIGHT:
                //8个图片的item
                //显示大图
                final ImageView invitationLogoOne = holder.getView(R.id.invitation_logo_one);
                // The first two URLs fill the two large images and are then removed from the list,
                // so the three-column grid shows the remaining six.
                GlideUtils.getInstance().loadImage(mContext, invitationLogoOne, pictures.get(0));
                final ImageView invitationLogoTwo = holder.getView(R.id.invitation_logo_two);
                GlideUtils.getInstance().loadImage(mContext, invitationLogoTwo, pictures.get(1));
                pictures.remove(0);
                pictures.remove(0);
                manager = new GridLayoutManager(mContext, 3);
                invitationLogoList.setLayoutManager(manager);
                picAdapter = new PicAdapter(mContext, R.layout.item_picture_square, pictures);
                picAdapter.setPicCount(pictures.size());
                invitationLogoList.setAdapter(picAdapter);
                intentToDetail(holder, picAdapter, position);
                break;
        }
        //设置点击事件
        setClick(holder, position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Each handler captures the bound position, so a row that moves without being rebound reports
     * its old position.
     */
    private void setClick(final BaseViewHolder holder, final int position) {
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set, it takes over the row tap completely; otherwise the
                // detail screen opens with getDetailId as group_post_id.
                if (mOnClicksListener != null) {
                    mOnClicksListener.onItemClicks(view, position);
                } else {
                    final Intent intent = new Intent();
                    intent.setClass(mContext, PostDetailActivity.class);
                    intent.putExtra("group_post_id", getDetailId(position));
                    mContext.startActivity(intent);
                }
            }
        });
        holder.setOnClickListener(R.id.invitation_user_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps always open the profile screen, whether or not a click listener is
                // set.
                final Intent intent = new Intent();
                intent.setClass(mContext, ProfileActivity.class);
                intent.putExtra("user_id", getSelectUserId(position));
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.invitation_group_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 跳转到大图
     */
    private void showLargerImage(final BaseViewHolder holder, PicAdapter picAdapter, final int position) {
        showLargerImage(holder, picAdapter, position, -1);
    }

    private void showLargerImage(final BaseViewHolder holder, PicAdapter picAdapter, final int position, final int sixByAdapterDirection) {
        if (picAdapter != null) {
            final Intent intent = new Intent(mContext, ShowLargerImageActivity.class);
            picAdapter.setOnClickedListener(new PicAdapter.OnClickedListener() {
                @Override
                public void onClick(View view, int cursor) {
                    switch (getItemViewType(position)) {
                        case SINGLE:
                            break;
                        case SEQUENCE:
                            intent.putExtra("larger_images", getPictureList(position));
                            intent.putExtra("position", cursor);
                            break;
                        case FIVE:
                            intent.putExtra("larger_images", getPictureList(position));
                            intent.putExtra("position", cursor + 1);
                            break;
                        case SIX:
                            switch (sixByAdapterDirection) {
                                case -1:
                                    break;
                                case CLICK_LEFT:
                                    intent.putExtra("larger_images", getPictureList(position));
                                    intent.putExtra("position", cursor + 1);
                                    break;
                                case CLICK_RIGHT:
                                    intent.putExtra("larger_images", getPictureList(position));
                                    intent.putExtra("position", cursor + 3);
                                    break;
                            }
                            break;
                        case SEVEN:
                            switch (sixByAdapterDirection) {
                                default:
                                case -1:
                                    break;
                                case CLICK_LEFT:
                                    intent.putExtra("larger_images", getPictureList(position));
                                    intent.putExtra("position", cursor);
                                    break;
                                case CLICK_RIGHT:
                                    intent.putExtra("larger_images", getPictureList(position));
                                    intent.putExtra("position", cursor + 4);
                                    break;
                            }
                            break;
                        case EIGHT:
                            intent.putExtra("larger_images", getPictureList(position));
                            intent.putExtra("position", cursor + 2);
                            break;
                    }
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 加载详情页
     */
    private void intentToDetail(final BaseViewHolder holder, PicAdapter picAdapter, final int position) {
        // Passes a picture tap on to the row listener with the row's view and position rather than
        // the picture index; with no listener the tap does nothing.
        if (picAdapter != null) {
            picAdapter.setOnClickedListener(new PicAdapter.OnClickedListener() {
                @Override
                public void onClick(View view, int cursor) {
                    if (mOnClicksListener != null) {
                        mOnClicksListener.onItemClicks(holder.convertView, position);
                    }
                }
            });
        }
    }

    /**
     * Stores the delete listener in the protected field below, where subclasses can use it.
     */
    public void setOnDeleteClicksListener(OnDeleteClicksListener onDeleteClicksListener) {
        mOnDeleteClicksListener = onDeleteClicksListener;
    }

    protected OnDeleteClicksListener mOnDeleteClicksListener;

    /**
     * 去除下划线
     */
    protected class ClearUnderLine extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super keeps the span's other drawing state, then underlining is switched off, so the
            // span draws text without an underline.
            ds.setUnderlineText(false);
        }
    }
}
