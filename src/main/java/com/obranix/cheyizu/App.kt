/*
 * Keeps the running Application in a companion field and reads string entries of the manifest's
 * metadata; the getters work only after onCreate sets that field, and getApiBase throws when
 * API_BASE is absent.
 */
package com.obranix.cheyizu

import android.app.Application
import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
    }

    companion object {
        lateinit var instance: App

        fun getChannel(): String? = setting("CHANNEL")

        fun getApiBase(): String = setting("API_BASE")!!

        private fun setting(name: String) = instance.packageManager
                .getApplicationInfo(instance.packageName, PackageManager.GET_META_DATA).metaData.getString(name)
    }
}
