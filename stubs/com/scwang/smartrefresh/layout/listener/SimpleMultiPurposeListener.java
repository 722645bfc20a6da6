// Stand-in for SmartRefreshLayout 1.0.x
// com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener: header progress callbacks,
// all empty here so callers override only what they need.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /** The finger pulls the header down; offset in pixels. */
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    /** The header moves without the finger (released, opening or closing). */
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    /** Refreshing starts. */
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
    }

    /** finishRefresh was called. */
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }
}
