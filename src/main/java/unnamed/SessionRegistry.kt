/*
 * Keeps registrations in an insertion-ordered map keyed by their key's type class name and value.
 * Each instance gets a random UUID, and equality and hashing depend on that UUID alone, so two
 * registries never compare equal just because their contents match.
 */
package unnamed

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

class SessionRegistry {
    @OptIn(ExperimentalUuidApi::class)
    val uuid = Uuid.random().toString()

    val pendingKeys = mutableSetOf<Any?>()
    val entriesByKey = linkedMapOf<String, Registration<*, *, *>>()
    val listeners = linkedSetOf<Any?>()
    val history = ArrayList<Any?>()

    fun register(registration: Registration<*, *, *>) {
        val key = registration.key
        val type = key.type
        val value = key.value
        // A later registration with the same type and value replaces the earlier one but keeps its
        // original insertion position.
        entriesByKey["${type.toClassName()}::$value"] = registration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRegistry) return false

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
