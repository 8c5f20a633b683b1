/*
 * Android bridge: log fills the message with String.format and writes it to Logcat at info level,
 * and publish saves the automation flag and token to private shared preferences in one synchronous
 * commit, returning whether the write succeeded.
 */
package com.dalbetor.mobile.entitlement

import android.content.Context
import android.util.Log

internal object DefaultMobileEntitlementBridge : MobileEntitlementBridge {
    override fun log(message: String, vararg args: Any) {
        Log.i("MobileEntitlement", String.format(message, *args))
    }

    override fun publish(context: Context, state: MobileEntitlementPublishedState): Boolean {
        return context.applicationContext
            .getSharedPreferences("mobile_entitlement", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("mobile_entitlement_automation_allowed", state.automationAllowed)
            .also { editor ->
                if (state.entitlementToken.isNullOrBlank()) {
                    // A null or blank token removes any stored token instead of saving an empty
                    // one.
                    editor.remove("entitlement_token")
                } else {
                    editor.putString("entitlement_token", state.entitlementToken)
                }
            }
            .commit()
    }
}
