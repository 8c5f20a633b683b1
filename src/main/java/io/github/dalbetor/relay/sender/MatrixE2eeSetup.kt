/*
 * Wires the E2EE pieces at startup: the plugin loader becomes the availability source, and a
 * verification manager is installed only if none exists.
 */
package io.github.dalbetor.relay.sender

import android.content.Context

object MatrixE2eeSetup {
    fun init(context: Context) {
        MatrixE2eeAvailabilityProvider.install(GithubPluginFeatureLoader)
        if (!MatrixE2eeVerificationProvider.isInstalled()) {
            MatrixE2eeVerificationProvider.install(MatrixE2eeVerificationManager)
        }
        // Runs after registration, so the loader is already the provider's source when its
        // initialisation starts.
        GithubPluginFeatureLoader.init(context)
    }
}
