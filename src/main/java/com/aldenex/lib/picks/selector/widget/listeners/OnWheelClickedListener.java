package com.aldenex.lib.picks.selector.widget.listeners;

import com.aldenex.lib.picks.selector.widget.views.WheelView;

/**
 * 项目被点击时被调用的处理程序.
 */
public interface OnWheelClickedListener {
    /**
     * 点击事件
     * @param wheel WheelView
     * @param itemIndex 项目被点击的索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
