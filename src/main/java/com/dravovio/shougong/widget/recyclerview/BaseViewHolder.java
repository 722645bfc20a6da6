package com.dravovio.shougong.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovio.shougong.util.GlideUtils;

/**
 * Holder for every list row: caches the row's views by id and offers the setters adapters use.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    public View convertView;

    public BaseViewHolder(View itemView) {
        this(itemView.getContext(), itemView);
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.convertView = itemView;
    }

    /**
     * The row's view with this id, looked up once and then cached.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The whole row.
     */
    public View getView() {
        return convertView;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setVisiblily(int viewId, boolean visible) {
        return setVisible(viewId, visible);
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Click on the whole row.
     */
    public BaseViewHolder setOnClickListener(View.OnClickListener listener) {
        convertView.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        return setImageUrl(viewId, url, false);
    }

    /**
     * isHead loads the url as an avatar (small size, default head while loading and on error).
     */
    public BaseViewHolder setImageUrl(int viewId, String url, boolean isHead) {
        ImageView view = getView(viewId);
        if (isHead) {
            GlideUtils.getInstance().loadImageAtHead(mContext, view, url);
        } else {
            GlideUtils.getInstance().loadImage(mContext, view, url);
        }
        return this;
    }
}
