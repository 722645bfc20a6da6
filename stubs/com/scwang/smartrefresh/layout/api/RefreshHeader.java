// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.api.RefreshHeader. The app
// only receives it in SimpleMultiPurposeListener callbacks and calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
