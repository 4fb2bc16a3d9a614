/*
 * Builds centered text pages for the banner library; updateUI reposts itself on the page view, and
 * the single running flag checked by every chain ends them all at their next tick, while setting
 * it back to true restarts none.
 */
package com.obranix.cheyizu.ui.home

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.obranix.cheyizu.net.response.HomeDataBean

/** The time-limited banner's pages: each offer with the time left, counting down each second while running. */
class HomeLimitBannerHolder : CBViewHolderCreator<HomeDataBean.TimeLimitBean> {
    private var running = true

    fun setRunning(running: Boolean) {
        this.running = running
    }

    override fun createView(context: Context): View = TextView(context).apply { gravity = Gravity.CENTER }

    override fun updateUI(view: View, position: Int, data: HomeDataBean.TimeLimitBean) {
        // Whole seconds left, never negative; example: 90061 gives 1天01:01:01.
        val left = maxOf(0L, (data.endTime - System.currentTimeMillis()) / 1000)
        (view as TextView).text = String.format("%s  剩余%d天%02d:%02d:%02d", data.title, left / 86400, left / 3600 % 24, left / 60 % 60, left % 60)
        view.postDelayed({ if (running) updateUI(view, position, data) }, 1000)
    }
}
