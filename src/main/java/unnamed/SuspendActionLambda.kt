/*
 * Runs one of several suspend actions against an InputScope. invoke makes a fresh copy through
 * create and starts it. The first invokeSuspend calls awaitSecondary for variant 2,
 * GestureDetection.detect with a GestureCallback for variant 3, and awaitPrimary otherwise,
 * returning COROUTINE_SUSPENDED if that call suspended. On resumption only a failure is rethrown
 * and Unit is returned, so the awaited value is discarded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// One class for several suspend lambdas; [variant] selects which one runs.
class SuspendActionLambda(
  @JvmField val actions: InputHandler,
  @JvmField val target: InputScope,
  continuation: Continuation<*>?,
  @JvmField val variant: Byte,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
  @JvmField
  var invoked = false

  /**
   * Takes target before actions and always produces variant 3.
   */
  constructor(target: InputScope, actions: InputHandler, continuation: Continuation<*>?) :
    this(actions, target, continuation, 3)

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // Any variant outside 0 to 3 is copied as 4, which invokeSuspend also routes to awaitPrimary.
    return when (variant.toInt()) {
      0 -> SuspendActionLambda(actions, target, completion, 0)
      1 -> SuspendActionLambda(actions, target, completion, 1)
      2 -> SuspendActionLambda(actions, target, completion, 2)
      3 -> SuspendActionLambda(target, actions, completion)
      else -> SuspendActionLambda(actions, target, completion, 4)
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val scope = p1 as CoroutineScope?
    val continuation = p2 as Continuation<*>
    return (create(scope, continuation) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val suspended = COROUTINE_SUSPENDED
    if (invoked) {
      result.throwOnFailure()
    } else {
      result.throwOnFailure()
      val outcome = when (variant.toInt()) {
        2 -> {
          invoked = true
          actions.awaitSecondary(target, this)
        }
        3 -> {
          val callback = GestureCallback(actions, 1)
          // invoked is set before the call. If the call suspends and later resumes, the first
          // branch runs instead of starting the action a second time.
          invoked = true
          GestureDetection.detect(target, null, null, callback, this, 7)
        }
        else -> {
          invoked = true
          actions.awaitPrimary(target, this)
        }
      }
      if (outcome === suspended) {
        return suspended
      }
    }
    return Unit
  }
}
