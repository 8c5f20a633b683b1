/*
 * Adapts one shared E2eePluginLoader to the MatrixE2eeAvailability contract, forwarding status,
 * progress, error text, install and uninstall to it. Callbacks pass through unchanged, so when and
 * on which thread they fire is decided by the loader.
 */
package io.github.dalbetor.relay.sender

import android.content.Context
import io.github.dalbetor.relay.sender.plugin.E2eePluginLoader

object GithubPluginFeatureLoader : MatrixE2eeAvailability {
    private val loader = E2eePluginLoader()

    override fun getStatus(): E2eeModuleStatus = loader.getState()

    override fun getProgress(): Int = loader.getProgress()

    override fun getErrorMessage(): String? = loader.getErrorMessage()

    fun init(context: Context) {
        loader.init(context)
    }

    /**
     * Computed from the loader's current state on every read rather than cached, so it follows
     * installs and uninstalls.
     */
    override val isAvailable: Boolean
        get() = loader.getState() == E2eeModuleStatus.AVAILABLE

    override fun requestInstall(
        onProgress: ((Int) -> Unit)?,
        onSuccess: (() -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        loader.install(onProgress, onSuccess, onFailure)
    }

    override fun requestUninstall(
        onSuccess: (() -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        loader.uninstall(onSuccess, onFailure)
    }
}
