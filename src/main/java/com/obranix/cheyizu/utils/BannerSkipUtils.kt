/*
 * Opens any link in WebNewsActivity as its url extra, with no title, so that screen keeps its own
 * label.
 */
package com.obranix.cheyizu.utils

import android.content.Context
import android.content.Intent
import com.obranix.cheyizu.ui.home.WebNewsActivity

object BannerSkipUtils {
    fun skip(context: Context, url: String?) {
        context.startActivity(Intent(context, WebNewsActivity::class.java).putExtra("url", url))
    }
}
