/*
 * Runs startup compatibility checks and records at most one blocking dialog, with the package
 * conflict taking priority over a framework issue. The finally block marks the check done on every
 * exit, including the early return and exceptions, so code waiting on that flag always proceeds.
 */
package io.github.dalbetor.relay.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.common.utils.relayPackageActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MainActivityStartupCompatibilityCheck(
    private val context: Context,
    private val blockingStartupDialog: MutableState<BlockingStartupDialog?>,
    private val startupCompatibilityChecked: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            if (relayPackageActions.isPackageInstalled(context, "com.example.xposed.smscode")) {
                blockingStartupDialog.value = BlockingStartupDialog.SmsCodeConflict
                // Returning here skips the framework inspection entirely.
                return
            }

            // Inspection runs on the IO dispatcher, and run resumes on the caller's context
            // afterward.
            val issue = withContext(Dispatchers.IO) {
                relayPackageActions.inspectFrameworkIssue(context)
            }
            if (issue != null) {
                blockingStartupDialog.value = BlockingStartupDialog.FrameworkIncompatibility(issue)
            }
        } finally {
            startupCompatibilityChecked.value = true
        }
    }
}
