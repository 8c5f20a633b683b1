package io.github.dalbetor.relay.xp.hook.code

/** The SMS of one dispatch as the hook read it, with the decisions taken for it. */
class LocalDispatchIntent(
    @JvmField val sender: String?,
    @JvmField val body: String?,
    @JvmField val enabled: Boolean,
    @JvmField val blocked: Boolean,
    @JvmField val silent: Boolean,
)

/** The same, as [SmsDispatchIntentProcessor] takes it. */
class SharedDispatchIntent(
    val sender: String?,
    val body: String?,
    val enabled: Boolean,
    val blocked: Boolean,
    val silent: Boolean,
)
