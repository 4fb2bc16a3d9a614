/*
 * Shows short toasts; errMake turns code 404 into 请求失败，错误码：404.
 */
package com.obranix.cheyizu.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun makeText(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    fun errMake(context: Context, errorCode: Int) = makeText(context, "请求失败，错误码：$errorCode")
}
