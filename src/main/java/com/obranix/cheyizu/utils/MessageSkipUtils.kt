/*
 * Opens message links the same way as banner links, through BannerSkipUtils.
 */
package com.obranix.cheyizu.utils

import com.obranix.cheyizu.ui.BaseActivity

object MessageSkipUtils {
    fun messageSkip(activity: BaseActivity, url: String?) = BannerSkipUtils.skip(activity, url)
}
