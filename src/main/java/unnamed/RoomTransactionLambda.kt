/*
 * Runs a suspending transaction block on the caller's dispatcher with a transaction marker and the
 * database's transaction context attached, then resumes the waiting continuation with the block's
 * result.
 */
package unnamed

import androidx.room.RoomDatabase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor

class RoomTransactionLambda(
    val database: RoomDatabase,
    val continuation: CancellableContinuation<Any?>,
    val transactionBlock: TransactionBlock,
) {
    suspend operator fun CoroutineScope.invoke() {
        val interceptor = this.coroutineContext[ContinuationInterceptor]!!
        val context = interceptor + TransactionMarker(interceptor)
        // The thread-local is set to this context only while the block runs.
        val transactionContext = context + database.suspendingTransactionContext.asContextElement(context)
        val result = withContext(transactionContext, transactionBlock)
        continuation.resumeWith(Result.success(result))
    }
}
