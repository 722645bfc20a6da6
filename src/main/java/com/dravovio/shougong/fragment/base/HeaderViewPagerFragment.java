/*
 * Lazy-loading fragment base that also serves as a container for ScrollableHelper.
 */
package com.dravovio.shougong.fragment.base;

import com.header.viewpager.widget.ScrollableHelper;

public abstract class HeaderViewPagerFragment extends LazyBaseFragment implements ScrollableHelper.ScrollableContainer {
}
