/*
 * Four screens without their own layout; BaseActivity shows each one's label and extras.
 */
package com.obranix.cheyizu.ui.find

import com.obranix.cheyizu.ui.BaseActivity

class ActiveListActivity : BaseActivity()

class CommuniqueListActivity : BaseActivity()

class FindViolationQueryActivity : BaseActivity()

class NearbyGasActivity : BaseActivity()
