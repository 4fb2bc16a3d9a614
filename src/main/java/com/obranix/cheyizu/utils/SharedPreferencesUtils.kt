/*
 * Boolean flags, the login state among them, in one private preferences file; missing keys read as
 * false.
 */
package com.obranix.cheyizu.utils

import android.content.Context
import com.obranix.cheyizu.App

object SharedPreferencesUtils {
    private val preferences get() = App.instance.getSharedPreferences("cheyizu", Context.MODE_PRIVATE)

    fun isLogin() = getBoolean("isLogin")

    fun setLogin(login: Boolean) = putBoolean("isLogin", login)

    fun getBoolean(key: String) = preferences.getBoolean(key, false)

    /**
     * apply updates memory at once and writes to disk later.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
