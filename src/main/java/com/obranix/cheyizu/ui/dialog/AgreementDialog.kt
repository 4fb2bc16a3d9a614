/*
 * Shows the agreement as an alert with one button that stores the agreed flag; showDialog checks
 * that flag first, so each call shows the dialog again until the button has been pressed once.
 */
package com.obranix.cheyizu.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import com.obranix.cheyizu.utils.SharedPreferencesUtils

/** The user agreement: shown until the user agrees, which is remembered. */
class AgreementDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close it, leaving the button as the only way out.
        isCancelable = false
        return AlertDialog.Builder(requireActivity()).setTitle("用户协议")
                .setMessage("请阅读并同意用户协议与隐私政策。")
                .setPositiveButton("同意") { _, _ -> SharedPreferencesUtils.putBoolean("agreed", true) }
                .create()
    }

    companion object {
        fun showDialog(fragmentManager: FragmentManager) {
            if (!SharedPreferencesUtils.getBoolean("agreed")) AgreementDialog().show(fragmentManager, "AgreementDialog")
        }
    }
}
