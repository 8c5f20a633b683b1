/*
 * Builds, inside composition, a check that runs before a scheduled task is switched on. The
 * returned lambda finds which of the two runtime permissions are missing and, on Android 12 and
 * later, opens the exact-alarm settings page when exact alarms are off. It then either calls the
 * callback at once, or stores it and starts a multi-permission request. That request's result
 * handler runs the stored callback or shows a warning, and the stored callback is the only state
 * the lambda and the handler share. Two private helpers turn permission labels into one localized
 * warning line.
 */
package io.github.dalbetor.relay.ui.scheduled

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ScheduledTask
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import kotlinx.coroutines.launch

/**
 * Returns the check a task runs before it is switched on: SEND_SMS, READ_PHONE_STATE (to pick the
 * task's SIM) and, from Android 12, exact alarms. Missing runtime permissions are requested; what
 * stays missing is named in a snackbar. The callback runs once the runtime permissions are held.
 */
@Composable
internal fun rememberScheduledTaskPermissionPrompter(): (ScheduledTask, () -> Unit) -> Unit {
    val context = LocalContext.current
    val snackbarHostState = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    // Holds the onGranted of the request in flight, set just before the launcher starts and
    // cleared after its result; a second call before the first result replaces the first callback.
    val pendingOnGranted = remember { mutableStateOf<(() -> Unit)?>(null) }
    // The settings page's result is ignored, because canScheduleExactAlarms is asked again on
    // every call of the check.
    val exactAlarmLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val denied = results.filterValues { !it }.keys
        if (denied.isEmpty()) {
            pendingOnGranted.value?.invoke()
        } else {
            scope.launch { snackbarHostState.showLatestSnackbar(permissionWarning(context, denied.map(::permissionLabel))) }
        }
        // Cleared on both branches, so a denied request never leaves a callback behind for a later
        // result.
        pendingOnGranted.value = null
    }
    // The task argument is ignored, so every task gets the same check; the lambda is rebuilt only
    // when the context or snackbar host changes.
    return remember(context, snackbarHostState) {
        { _: ScheduledTask, onGranted: () -> Unit ->
            val missing = listOf(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
                .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            // canScheduleExactAlarms exists only from API 31, hence the version guard; this branch
            // only warns and opens settings and never holds back onGranted.
            if (Build.VERSION.SDK_INT >= 31 && alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                scope.launch {
                    snackbarHostState.showLatestSnackbar(permissionWarning(context, listOf(R.string.scheduled_task_permission_exact_alarm)))
                }
                exactAlarmLauncher.launch(
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:${context.packageName}")),
                )
            }
            // Only the two runtime permissions decide whether the callback runs now or after the
            // request.
            if (missing.isEmpty()) {
                onGranted()
            } else {
                pendingOnGranted.value = onGranted
                permissionLauncher.launch(missing.toTypedArray())
            }
        }
    }
}

/**
 * Every permission other than SEND_SMS maps to the phone-state label; only the two requested
 * permissions are passed here.
 */
private fun permissionLabel(permission: String): Int =
    if (permission == Manifest.permission.SEND_SMS) {
        R.string.scheduled_task_permission_send_sms
    } else {
        R.string.scheduled_task_permission_read_phone_state
    }

/**
 * The labels are joined with the localized separator and put into the warning's single format
 * argument; for example, two labels A and B give A<separator>B.
 */
private fun permissionWarning(context: Context, labels: List<Int>): String =
    context.getString(
        R.string.scheduled_task_permission_warning,
        labels.joinToString(context.getString(R.string.scheduled_task_permission_separator)) { context.getString(it) },
    )
