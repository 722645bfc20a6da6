/*
 * Turns a list of PublishMenu entries into views for an AdapterView, building each item view in
 * code and reusing recycled ones through their tag. getView rebinds the icon, the title and the
 * click listener on every call. A click is forwarded to the optional OnClicksListener with the
 * entry's position.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovio.shougong.util.TDevice;

import java.util.ArrayList;

/**
 * Icon-over-title grid of the publish menus (the main screen's publish panel and the sell-type
 * dialog). A tap reports the item's position to OnClicksListener.
 */
public class PublishMenuAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, which getCount treats as an empty list.
     */
    private ArrayList<PublishMenu> mMenus;
    private OnClicksListener mOnClicksListener;

    public PublishMenuAdapter(Context context, ArrayList<PublishMenu> menus) {
        this.mContext = context;
        this.mMenus = menus;
    }

    public void setOnClicksListener(OnClicksListener onClicksListener) {
        this.mOnClicksListener = onClicksListener;
    }

    @Override
    public int getCount() {
        return mMenus == null ? 0 : mMenus.size();
    }

    @Override
    public PublishMenu getItem(int position) {
        return mMenus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new holder builds the item view and hangs itself on it as the tag; a recycled view
        // gets its holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder(mContext);
            convertView = holder.item;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublishMenu menu = getItem(position);
        holder.logo.setImageResource(menu.logo);
        holder.title.setText(menu.title);
        // Replaced on every bind, so a recycled view reports the position it now shows rather than
        // the one it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; taps before setOnClicksListener, or after it is set to null,
                // are dropped.
                if (mOnClicksListener != null) {
                    mOnClicksListener.onItemClicked(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * The item: a 48dp icon above its title.
     */
    private static class ViewHolder {
        final LinearLayout item;
        final ImageView logo;
        final TextView title;

        ViewHolder(Context context) {
            // 10dp converted to pixels for the screen's density, used above and below each item.
            int padding = TDevice.dp2px(context, 10);
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, padding, 0, padding);
            // AbsListView.LayoutParams because the item is a direct child of the list or grid:
            // full cell width, and the height of its content.
            item.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = TDevice.dp2px(context, 48);
            logo = new ImageView(context);
            item.addView(logo, new LinearLayout.LayoutParams(size, size));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = TDevice.dp2px(context, 6);
            item.addView(title, titleParams);
        }
    }

    /**
     * One menu entry: icon drawable and title.
     */
    public static class PublishMenu {
        public int logo;
        public String title;
    }

    public interface OnClicksListener {
        void onItemClicked(View v, int position);
    }
}
