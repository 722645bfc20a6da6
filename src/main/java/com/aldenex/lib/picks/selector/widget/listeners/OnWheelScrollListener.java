package com.aldenex.lib.picks.selector.widget.listeners;

import com.aldenex.lib.picks.selector.widget.views.WheelView;

/**
 * 接口监听器来收集滚动信息.
 */
public interface OnWheelScrollListener {
    /**
     * 在滚动开始发出信号
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 在滚动结束时发出信号
     */
    void onScrollingFinished(WheelView wheel);
}
