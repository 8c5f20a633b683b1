package io.github.dalbetor.uikit.surface

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.uikit.R

/** App version and the hooking framework; the framework row is clickable when onFrameworkClick is given. */
@Composable
fun OverviewAppInfoCard(
    appVersionName: String,
    appVersionCode: String,
    versionCodeLabel: String,
    frameworkType: String = "",
    frameworkVersion: String = "",
    enabled: Boolean = true,
    onFrameworkClick: (() -> Unit)? = null,
) {
    val unknown = stringResource(R.string.unknown)
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column {
            AppListItem(stringResource(R.string.uikit_version_name), summary = appVersionName.ifBlank { unknown }, enabled = enabled)
            AppListItem(versionCodeLabel, summary = appVersionCode.ifBlank { unknown }, enabled = enabled)
            AppListItem(
                stringResource(R.string.uikit_framework_type),
                summary = frameworkType.ifBlank { unknown },
                enabled = enabled,
                onClick = onFrameworkClick?.takeIf { enabled },
            )
            AppListItem(stringResource(R.string.uikit_framework_version), summary = frameworkVersion.ifBlank { unknown }, enabled = enabled)
        }
    }
}

/** The phone's maker, model and Android version. */
@Composable
fun OverviewDeviceInfoCard() {
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column {
            AppListItem(stringResource(R.string.uikit_manufacturer), summary = Build.MANUFACTURER)
            AppListItem(stringResource(R.string.uikit_model), summary = Build.MODEL)
            AppListItem(stringResource(R.string.uikit_android_version), summary = Build.VERSION.RELEASE)
            AppListItem(stringResource(R.string.uikit_api_level), summary = Build.VERSION.SDK_INT.toString())
        }
    }
}

/** Community group, source code, donation and channel links. */
@Composable
fun OverviewLinksCard(
    onJoinGroup: () -> Unit,
    onSourceCode: () -> Unit,
    onDonate: () -> Unit,
    onJoinChannel: () -> Unit,
    enabled: Boolean = true,
) {
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column {
            AppListItem(
                stringResource(R.string.uikit_pref_join_telegram_group_title),
                summary = stringResource(R.string.uikit_pref_join_telegram_group_summary),
                enabled = enabled,
                onClick = onJoinGroup,
            )
            AppListItem(
                stringResource(R.string.uikit_pref_source_code_title),
                summary = stringResource(R.string.uikit_pref_source_code_summary),
                enabled = enabled,
                onClick = onSourceCode,
            )
            AppListItem(
                stringResource(R.string.uikit_pref_donate_by_alipay_title),
                summary = stringResource(R.string.uikit_dialog_donate_summary),
                enabled = enabled,
                onClick = onDonate,
            )
            AppListItem(
                stringResource(R.string.uikit_pref_join_qq_channel_title),
                summary = stringResource(R.string.uikit_pref_join_qq_channel_summary),
                enabled = enabled,
                onClick = onJoinChannel,
            )
        }
    }
}
