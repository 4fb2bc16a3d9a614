// Stand-in for the youth Banner's tap listener (library not served).
package com.youth.banner.listener;

public interface OnBannerListener {
  void OnBannerClick(int position);
}
