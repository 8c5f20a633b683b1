/*
 * PROCEED lets the dispatch continue; every other value names the reason the hook stopped it.
 */
package io.github.dalbetor.relay.xp.hook.code

/** How the hook handled one SMS dispatch: went on with it, or why it stopped. */
enum class Outcome {
    PROCEED,
    RUNTIME_UNAVAILABLE,
    MODULE_DISABLED,
    CONFLICT_SUPPRESSED,
    SMS_BLOCKED,
}
