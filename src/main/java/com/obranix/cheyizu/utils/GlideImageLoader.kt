/*
 * Hands the banner library's image requests to ILFactory, turning the path object into a URL with
 * toString.
 */
package com.obranix.cheyizu.utils

import android.content.Context
import android.widget.ImageView
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        ILFactory.getLoader().loadNet(imageView, path.toString())
    }
}
