/*
 * Shows a long toast with the SMS code. The text is formatted from the plugin's string resource,
 * but the toast is shown through the phone process's context. As Toast requires, it must run on a
 * thread that has a Looper.
 */
package io.github.dalbetor.relay.xp.hook.code.action.impl

import android.content.Context
import android.widget.Toast
import io.github.dalbetor.relay.hookentry.R
import io.github.dalbetor.relay.xpbridge.XpSmsMessage

/** Shows the found code in a toast of the phone process. */
class ToastAction(
    private val pluginContext: Context,
    private val phoneContext: Context,
    private val smsMsg: XpSmsMessage,
) : Runnable {
    override fun run() {
        Toast.makeText(phoneContext, pluginContext.getString(R.string.current_sms_code, smsMsg.smsCode), Toast.LENGTH_LONG).show()
    }
}
