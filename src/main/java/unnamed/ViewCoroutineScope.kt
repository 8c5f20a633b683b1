/*
 * Starts an interruptible session for an input request in a child coroutine scope, passing a
 * handler, the lock reference and a cleanup callback, while CoroutineScope calls go to the given
 * scope.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewCoroutineScope(val view: View, val config: InputServiceAdapter, val scope: CoroutineScope) : CoroutineScope by scope {
    /**
     * Starts empty and is handed to every session this instance starts.
     */
    val lockRef = AtomicReference<Any?>(null)

    suspend fun collectOnView(request: InputRequest): Any? {
        val handler = RequestHandler(request, this, 4.toByte())

        val cleanup = SessionCleanup(this, null, 2.toByte())
        coroutineScope(InterruptibleSession(handler, lockRef, cleanup, null))
        // The session is not expected to complete normally.
        Failures.unreachable()
        return null
    }
}
