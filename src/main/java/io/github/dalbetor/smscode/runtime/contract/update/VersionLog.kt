/*
 * Serializable version entry; every field has a default, so keys missing from input decode to
 * empty text or zero.
 */
package io.github.dalbetor.smscode.runtime.contract.update

import kotlinx.serialization.Serializable

@Serializable
data class VersionLog(
    val name: String = "",
    val code: Long = 0L,
    val desc: String = ""
)
