/*
 * Shows an advert picture as a dialog whose tap opens the advert's link through BannerSkipUtils
 * and then closes it; newInstance stores the advert in the arguments Bundle, which onCreateView
 * reads back, so the advert survives recreation of the fragment.
 */
package com.obranix.cheyizu.ui.home

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import com.obranix.cheyizu.net.response.HomeDataBean
import com.obranix.cheyizu.utils.BannerSkipUtils

class HomeMsgDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws unless built by newInstance, since the arguments or their message entry would be
        // missing.
        val message = arguments!!.getSerializable("message") as HomeDataBean.AdvertBean
        return ImageView(requireContext()).apply {
            adjustViewBounds = true
            ILFactory.getLoader().loadNet(this, message.imgPath)
            setOnClickListener {
                BannerSkipUtils.skip(requireContext(), message.urlPath)
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(message: HomeDataBean.AdvertBean) =
                HomeMsgDialog().apply { arguments = Bundle().apply { putSerializable("message", message) } }
    }
}
