/*
 * Shows a dialog asking for usage access for one package. When the root check passes, it offers a
 * direct grant; otherwise it links to the system usage access settings. Root availability starts
 * false and is set by a one-time effect, so the dialog first draws the non-root buttons and may
 * switch after the check. The grant itself is the caller's suspend onGrant callback, launched in
 * the composition's scope. Success dismisses the dialog, and failure keeps it open with an error
 * line.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppSecondaryButton
import io.github.dalbetor.uikit.text.AppText
import kotlinx.coroutines.launch

@Composable
fun UsageStatsPermissionDialog(
    packageName: String,
    onGrant: suspend (String) -> Boolean,
    onDismiss: () -> Unit
) {
    // Remembered, so one instance is kept across recompositions and the root check is not rebuilt
    // each time.
    val granter = remember { UsageStatsPermissionGranter() }
    val rootAvailable = remember { mutableStateOf(false) }
    val granting = remember { mutableStateOf(false) }
    val grantFailed = remember { mutableStateOf(false) }
    // Keyed on Unit, so the check runs once per time the dialog enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        rootAvailable.value = granter.canGrantWithRoot()
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered per context so the same lambda is passed to both button slots. Any exception from
    // starting the settings activity is ignored, which leaves the dialog open.
    val openUsageAccessSettings: () -> Unit = remember(context) {
        {
            try {
                context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            } catch (_: Exception) {
            }
        }
    }

    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { AppText(stringResource(R.string.usage_permission_title)) },
        text = {
            Column {
                AppText(stringResource(R.string.usage_permission_prompt))
                // Set only after onGrant returns false. It is cleared when the next attempt
                // starts, so the old error does not linger during a retry.
                if (grantFailed.value) {
                    AppText(stringResource(R.string.usage_permission_grant_failed))
                }
            }
        },
        confirmButton = {
            // With root the permission is granted directly, otherwise the user is sent to system settings.
            if (rootAvailable.value) {
                // Disabled while granting is true, which prevents overlapping onGrant calls from
                // repeated taps.
                AppPrimaryButton(
                    text = if (granting.value) {
                        stringResource(R.string.usage_permission_action_granting)
                    } else {
                        stringResource(R.string.usage_permission_action_grant)
                    },
                    onClick = {
                        granting.value = true
                        grantFailed.value = false
                        scope.launch {
                            val granted = onGrant(packageName)
                            // Cleared before the result is handled, so after a failure the button
                            // is enabled again and the grant can be retried.
                            granting.value = false
                            if (granted) {
                                onDismiss()
                            } else {
                                grantFailed.value = true
                            }
                        }
                    },
                    enabled = !granting.value
                )
            } else {
                AppPrimaryButton(
                    text = stringResource(R.string.usage_permission_action_open_settings),
                    onClick = openUsageAccessSettings
                )
            }
        },
        dismissButton = {
            if (rootAvailable.value) {
                // With root, the secondary slot still reaches system settings as an alternative to
                // the direct grant.
                AppSecondaryButton(
                    text = stringResource(R.string.usage_permission_action_settings),
                    onClick = openUsageAccessSettings
                )
            } else {
                // Without root, the primary button already opens settings, so this one only
                // dismisses.
                AppSecondaryButton(
                    text = stringResource(R.string.cancel),
                    onClick = onDismiss
                )
            }
        }
    )
}
