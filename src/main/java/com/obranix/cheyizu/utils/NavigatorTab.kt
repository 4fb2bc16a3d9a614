/*
 * Holds a tab's unselected icon, selected icon and title, and hands them to the FlycoTabLayout tab
 * bar through CustomTabEntity.
 */
package com.obranix.cheyizu.utils

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * The fields are var, so a change made after construction is returned by the next getter call.
 */
class NavigatorTab(var unselectIcon:Int,var selectIcon:Int,var title:String):CustomTabEntity {
    override fun getTabUnselectedIcon(): Int {
        return unselectIcon
    }

    override fun getTabSelectedIcon(): Int {
        return selectIcon
    }

    override fun getTabTitle(): String {
        return title
    }
}
