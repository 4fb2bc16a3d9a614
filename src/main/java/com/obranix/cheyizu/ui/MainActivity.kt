/*
 * Shows the main screen: one home tab in the tab layout and the home fragment in the content area,
 * added only on a fresh start, since the fragment manager restores it after recreation and a
 * second add would stack another.
 */
package com.obranix.cheyizu.ui

import android.os.Bundle
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.obranix.cheyizu.R
import com.obranix.cheyizu.ui.fragment.HomeFragment
import com.obranix.cheyizu.utils.NavigatorTab

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(
                arrayListOf<CustomTabEntity>(NavigatorTab(R.drawable.tab_home, R.drawable.tab_home_selected, "首页")))
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.content, HomeFragment()).commit()
    }
}
