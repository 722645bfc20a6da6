// Stand-in for banner 1.4.x com.youth.banner.listener.OnBannerListener: a tap on a page, with its
// 0-based index into the list given to Banner.setImages.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
