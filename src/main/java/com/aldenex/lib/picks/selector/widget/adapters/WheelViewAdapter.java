/*
 * Contract through which a wheel view reads its item count, item views and blank filler views, and
 * registers observers for data changes. convertView is passed so an implementation may reuse it.
 */
package com.aldenex.lib.picks.selector.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    /** 获取项目的数量 */
    int getItemsCount();

    /** 获取一个View对应到Item */
    View getItem(int index, View convertView, ViewGroup parent);

    /** 获取一个对应的空白项目View */
    View getEmptyItem(View convertView, ViewGroup parent);

    /** 注册一个DateSetObserver数据集观察者 */
    void registerDataSetObserver(DataSetObserver observer);

    /** 取消注册一个DateSetObserver */
    void unregisterDataSetObserver(DataSetObserver observer);
}
