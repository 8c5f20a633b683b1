/*
 * Accepts only broadcasts whose action matches the subclass's action, then keeps each accepted
 * broadcast pending until the subclass's asynchronous handler calls back.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class AsyncActionBroadcastReceiver : BroadcastReceiver() {
    abstract val action: String

    final override fun onReceive(context: Context, intent: Intent) {
        // Non-matching intents return before goAsync, so they finish as ordinary broadcasts.
        if (intent.action != action) return
        // Keep the broadcast alive until the handler signals completion
        val pendingResult = goAsync()
        val appContext = context.applicationContext ?: context
        handle(appContext, intent) {
            pendingResult.finish()
        }
    }

    /**
     * Implementations must call onComplete when their work ends, because it finishes the pending
     * broadcast result.
     */
    abstract fun handle(
        context: Context,
        intent: Intent,
        onComplete: () -> Unit
    )
}
