// Stand-in for youth banner 1.4's OnBannerListener: told the index of the tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
