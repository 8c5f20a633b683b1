/*
 * Decides whether system hooks should be suppressed for a context and source.
 */
package io.github.dalbetor.smscode.xposed.runtime

import android.content.Context

interface CoreHookPolicy {
    fun shouldSuppressSystemHooks(context: Context?, source: String?): Boolean
}
