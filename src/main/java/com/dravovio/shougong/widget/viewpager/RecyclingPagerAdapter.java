/*
 * Recycles ViewPager pages like a list adapter. destroyItem detaches a page and files it under its
 * view type, and instantiateItem pops a page of the new position's type and hands it to the
 * subclass's getView as convertView. The page object ViewPager tracks is the view itself.
 */
package com.dravovio.shougong.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A PagerAdapter that hands destroyed page views back to getView as convertView, like a ListView
 * adapter, keeping one scrap list per view type.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Keyed by view type; a type's list is created the first time a page of that type is
     * destroyed.
     */
    private final SparseArray<ArrayList<View>> mScrap = new SparseArray<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView = null;
        ArrayList<View> scrap = mScrap.get(viewType);
        if (scrap != null && !scrap.isEmpty()) {
            // Takes the most recently scrapped view; with no list or an empty one, convertView
            // stays null and getView must build a new view.
            convertView = scrap.remove(scrap.size() - 1);
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Detached before pooling, because addView in instantiateItem throws for a view that still
        // has a parent.
        container.removeView(view);
        int viewType = getItemViewType(position);
        // Views of a negative type are not pooled, just dropped.
        if (viewType < 0) {
            return;
        }
        ArrayList<View> scrap = mScrap.get(viewType);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mScrap.put(viewType, scrap);
        }
        scrap.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
