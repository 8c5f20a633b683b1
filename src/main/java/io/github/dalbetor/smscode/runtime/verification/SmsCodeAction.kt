/*
 * Functional interface for a value-returning action that may throw InterruptedException.
 */
package io.github.dalbetor.smscode.runtime.verification

fun interface SmsCodeAction<T> {
    @Throws(InterruptedException::class)
    fun action(): T
}
