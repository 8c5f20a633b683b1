/*
 * Continuation that, on each resume, stores the result in resultValue, sets the sign bit of
 * stateFlags and re-enters ThemeKey.resolve with null arguments, passing itself. The three
 * argument fields are not written here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation3(
  @JvmField val self: ThemeKey,
  continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
  @JvmField
  var firstArg: Any? = null

  @JvmField
  var secondArg: Any? = null

  @JvmField
  var thirdArg: Any? = null

  @JvmField
  var resultValue: Any? = null

  @JvmField
  var stateFlags: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    resultValue = result.value
    stateFlags = stateFlags or Integer.MIN_VALUE
    return self.resolve(null, null, null, this)
  }
}
