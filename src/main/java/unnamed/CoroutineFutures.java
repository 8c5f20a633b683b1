/*
 * Bridges a coroutine block to a callback-based future. launchFuture passes a CoroutineResolver,
 * built from the context, the DEFAULT start mode and the block, to
 * CallbackToFutureAdapter.getFuture and casts the result to FutureHandle.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineFutures {
    public static FutureHandle launchFuture(CoroutineContext context, Function2 block) {
        CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
        // getClass throws NullPointerException when the context is null, before any future is
        // created.
        context.getClass();
        coroutineStart.getClass();
        Object future = CallbackToFutureAdapter.getFuture(new CoroutineResolver(context, coroutineStart, block, (byte) 0));
        future.getClass();
        return (FutureHandle) future;
    }
}
