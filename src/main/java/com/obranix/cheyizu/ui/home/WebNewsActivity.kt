package com.obranix.cheyizu.ui.home

import android.os.Bundle
import android.webkit.WebView
import com.obranix.cheyizu.ui.BaseActivity

/** Shows the page at the "url" extra, under the "title" extra when one is given. */
class WebNewsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("title")?.let { title = it }
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url") ?: "about:blank") })
    }
}
