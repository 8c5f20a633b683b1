package io.github.dalbetor.smscode.runtime.contract.update

import kotlinx.serialization.Serializable

/**
 * The structured description a release carries beside its APKs: the version, the SHA-256 of the
 * signing certificate its APKs must carry, one asset per ABI and the change log. Every field has a
 * default, so a payload that omits one still decodes.
 */
@Serializable
data class UpgradeInfo(
    val versionName: String = "",
    val versionCode: Long = 0L,
    val signingCertSha256: String = "",
    val apks: List<UpgradeApkAsset> = emptyList(),
    val logs: List<VersionLog> = emptyList(),
)
