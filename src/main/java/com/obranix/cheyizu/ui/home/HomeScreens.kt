/*
 * Three screens without their own layout; BaseActivity shows their label and extras.
 */
package com.obranix.cheyizu.ui.home

import com.obranix.cheyizu.ui.BaseActivity

class DirectPayActivity : BaseActivity()

class ReceiveOilActivity : BaseActivity()

class BannerShareActivity : BaseActivity()
