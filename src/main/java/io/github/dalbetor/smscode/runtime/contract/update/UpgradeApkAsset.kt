/*
 * Serializable APK asset for one ABI; every field has a default, so decoding tolerates missing
 * keys.
 */
package io.github.dalbetor.smscode.runtime.contract.update

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeApkAsset(
    val abi: String = "",
    val downloadUrl: String = "",
    val fileSize: Long = 0L,
    val sha256: String = "",
)
