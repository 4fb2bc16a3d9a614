/*
 * A screen BaseActivity fills with its label and extras; startAty opens it with the given id as
 * the int extra id.
 */
package com.obranix.cheyizu.ui.groupbuy

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.obranix.cheyizu.ui.BaseActivity

class GroupBugActivity : BaseActivity() {
    companion object {
        fun startAty(id: Int) {
            ActivityUtils.startActivity(Bundle().apply { putInt("id", id) }, GroupBugActivity::class.java)
        }
    }
}
