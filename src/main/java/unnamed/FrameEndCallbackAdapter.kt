/*
 * Adapts a transport to InterceptorFactory while exposing a function reference to its
 * scheduleFrameEndCallback as the delegate; every `$id` behaves the same. Equality and the hash
 * code follow that delegate, so two adapters are equal when their references compare equal.
 * Creating an interceptor forwards straight to the receiver.
 */
package unnamed

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class FrameEndCallbackAdapter(@JvmField val receiver: AbstractTransport, @JvmField val `$id`: Byte) : InterceptorFactory, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = when (`$id`) {
            0.toByte() -> FunctionReferenceImpl(1, receiver, AbstractTransport::class.java, "scheduleFrameEndCallback", "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;", 0)
            else -> FunctionReferenceImpl(1, receiver, AbstractTransport::class.java, "scheduleFrameEndCallback", "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;", 0)
        }

    override fun equals(other: Any?) = when (`$id`) {
        0.toByte() -> {
            if (other is InterceptorFactory && other is FunctionAdapter)
                // Only objects that are both InterceptorFactory and FunctionAdapter can be equal;
                // anything else, including null, gives false.
                functionDelegate == other.functionDelegate
            else
                false
        }

        else -> {
            if (other is InterceptorFactory && other is FunctionAdapter)
                functionDelegate == other.functionDelegate
            else
                false
        }
    }

    override fun hashCode() = when (`$id`) {
        0.toByte() -> functionDelegate.hashCode()
        else -> functionDelegate.hashCode()
    }

    override fun createInterceptor(p1: TaskDispatcher2): Subscription = when (`$id`) {
        0.toByte() -> receiver.createInterceptor(p1)
        else -> receiver.createInterceptor(p1)
    }
}
