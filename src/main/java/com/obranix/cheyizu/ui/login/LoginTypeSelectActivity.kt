package com.obranix.cheyizu.ui.login

import android.os.Bundle
import android.widget.Button
import com.obranix.cheyizu.ui.BaseActivity
import com.obranix.cheyizu.utils.SharedPreferencesUtils

/** Stand-in for the sign-in service: its button logs the user in, as isLogin() then reads. */
class LoginTypeSelectActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "登录"
            setOnClickListener {
                SharedPreferencesUtils.setLogin(true)
                finish()
            }
        })
    }
}
