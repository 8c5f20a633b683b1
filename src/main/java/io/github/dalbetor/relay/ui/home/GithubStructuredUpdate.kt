package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.smscode.runtime.contract.update.UpgradeApkAsset
import io.github.dalbetor.smscode.runtime.contract.update.UpgradeInfo

/** A release with upgrade info, and the APK asset chosen for this device. */
internal data class GithubStructuredUpdate(
    val info: UpgradeInfo,
    val asset: UpgradeApkAsset,
)
