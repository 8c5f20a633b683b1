/*
 * Holds one replaceable CoreHookPolicy in a volatile field; with none installed, or after
 * install(null), hooks are not suppressed.
 */
package io.github.dalbetor.smscode.xposed.runtime

import android.content.Context

object CoreHookPolicyHolder {
    @Volatile
    private var policy: CoreHookPolicy? = null

    fun install(policy: CoreHookPolicy?) {
        CoreHookPolicyHolder.policy = policy
    }

    fun shouldSuppressSystemHooks(context: Context?, source: String): Boolean {
        return policy?.shouldSuppressSystemHooks(context, source) ?: false
    }
}
