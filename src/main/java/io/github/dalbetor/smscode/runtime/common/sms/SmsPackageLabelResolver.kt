package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context

/**
 * Resolves an SMS package label to a concrete Android package name.
 */
fun interface SmsPackageLabelResolver {
    /**
     * The label may be null, but a non-null package name is always returned.
     */
    fun resolvePackageName(context: Context, label: String?): String
}
