package com.aldenex.lib.picks.selector.widget.listeners;

import com.aldenex.lib.picks.selector.widget.views.WheelView;

/**
 * Wheel 通知已更改来收集滚动信息的接口.
 */
public interface OnWheelChangedListener {
    /**
     * 每次当前项被更改时调用
     * @param wheel  WheelView作为数据源
     * @param oldValue 上一个当前项索引。
     * @param newValue 最新的当前项索引。
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
