/*
 * A screen without its own layout; BaseActivity shows its label and extras.
 */
package com.obranix.cheyizu.ui.shopping

import com.obranix.cheyizu.ui.BaseActivity

class ShoppingMainActivity : BaseActivity()
