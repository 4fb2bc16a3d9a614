/*
 * Shows a sign-in prompt whose button opens LoginTypeSelectActivity; the alert has no other
 * button.
 */
package com.obranix.cheyizu.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.obranix.cheyizu.ui.login.LoginTypeSelectActivity

class DialogLoginUtils {
    fun dialogLogin(activity: Activity) {
        AlertDialog.Builder(activity).setMessage("请先登录")
                .setPositiveButton("登录") { _, _ -> activity.startActivity(Intent(activity, LoginTypeSelectActivity::class.java)) }
                .show()
    }
}
