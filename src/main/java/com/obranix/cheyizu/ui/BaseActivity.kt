package com.obranix.cheyizu.ui

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView

/** Base of the app's screens: one that sets no view shows its label and its extras. */
open class BaseActivity : FragmentActivity() {
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (findViewById<ViewGroup>(android.R.id.content).childCount > 0) return
        val extras = intent.extras
        setContentView(TextView(this).apply {
            text = extras?.keySet()?.joinToString("\n", "$title\n") { "$it: ${extras.get(it)}" } ?: title
        })
    }
}
