/*
 * Holds the single runtime context for the process. attach runs its factory at most once, and
 * every later caller gets the first context back.
 */
package io.github.dalbetor.relay.xp.hook

/**
 * The hook's runtime in this process; set once, by the first handler constructor that hands over
 * a Context.
 */
object SmsHookRuntimeSession {
    @Volatile
    var current: SmsHookRuntimeContext? = null
        private set

    /** Keeps the first context; returns the one in force. */
    @Synchronized
    fun attach(create: () -> SmsHookRuntimeContext): SmsHookRuntimeContext =
        current ?: create().also { current = it }
}
