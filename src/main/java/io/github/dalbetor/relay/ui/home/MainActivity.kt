/*
 * Hosts the main activity and its Compose root, which starts the startup compatibility check, the
 * privacy check and the snackbar collector once each, then runs the automatic update check after
 * the privacy policy is accepted. Settings events from SettingsViewModel drive the privacy dialog,
 * the requested tab and snackbars. MagiskUiKitTheme gets its settings from the view model, and
 * theme mode and UI style changes go through a reveal animation. While a blocking startup dialog
 * is set, the update and privacy dialogs are hidden and the user can only exit. Update requests
 * use a Play delegate on non-github flavors and runGithubUpdateCheck on the github flavor. Their
 * messages go to snackbarMessages.
 */
package io.github.dalbetor.relay.ui.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.common.utils.relayPackageActions
import io.github.dalbetor.relay.ui.home.settings.SettingsEvent
import io.github.dalbetor.relay.ui.home.update.FlavorPlayUpdateDelegate
import io.github.dalbetor.smscode.runtime.common.utils.FrameworkCompatibilityMonitor
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.rememberSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.shell.BaseActivity
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import io.github.dalbetor.uikit.theme.UiKitColorSpec
import io.github.dalbetor.uikit.theme.UiKitLayoutScale
import io.github.dalbetor.uikit.theme.UiKitPaletteStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.ThemeRevealOverlay
import io.github.dalbetor.uikit.theme.rememberThemeRevealState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalView
import org.koin.compose.viewmodel.koinViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.lifecycle.lifecycleScope
import io.github.dalbetor.relay.update.UpgradeDownloader
import java.util.Locale
import org.koin.android.ext.android.inject

/**
 * Each step up a unit divides by 1024, so 1536 bytes become 1.5 KB.
 */
private const val BYTES_PER_UNIT = 1024.0
private const val LARGE_BITMAP_ERROR_KEYWORD = "trying to draw too large"
private const val MAX_CAPTURE_PIXELS = 8388608L
private const val MAX_CAPTURE_SIDE_PX = 4096
/**
 * GB is the last unit. Larger sizes stay in GB, so 2 TB prints as "2048.0 GB".
 */
private val BYTE_UNITS = listOf("B", "KB", "MB", "GB")

/**
 * Divides by 1024 until the value is below 1024 or GB is reached: 1048576 gives "1.0 MB" and 1000
 * gives "1000 B". A negative count skips the loop and prints in bytes.
 */
private fun formatBytes(bytes: Long): String {
    var value = bytes.toDouble()
    var unit = 0
    while (value >= BYTES_PER_UNIT && unit < BYTE_UNITS.lastIndex) {
        value /= BYTES_PER_UNIT
        unit++
    }
    // Plain bytes print as the raw integer with no decimals. Locale.ROOT keeps the decimal
    // separator a dot in every locale.
    return if (unit == 0) "$bytes B" else String.format(Locale.ROOT, "%.1f %s", value, BYTE_UNITS[unit])
}

/** "42% · 1.2 MB / 3.0 MB"; the total reads 0 B when the server did not say. */
internal fun MainActivity.formatDownloadProgress(progress: UpgradeDownloader.Progress): String =
    getString(R.string.update_download_progress_text, progress.percent, formatBytes(progress.downloadedBytes), formatBytes(progress.totalBytes))

/**
 * Both blocking startup dialogs use this. The message is an AnnotatedString so that parts of it
 * can be bold.
 */
@Composable
private fun ExitOnlyConflictDialog(
    title: String,
    message: AnnotatedString,
    confirmLabel: String,
    onConfirm: () -> Unit
) {
    AppAlertDialog(
        // Dismissal is ignored; the dialog can only be left through the confirm button.
        onDismissRequest = {},
        title = {
            AppText(title)
        },
        text = {
            AppText(message)
        },
        confirmButton = {
            AppPrimaryButton(confirmLabel, onConfirm)
        }
    )
}

/**
 * A dialog that blocks the main screen at startup until the user leaves the app.
 */
sealed interface BlockingStartupDialog {
    /**
     * Rendered as a message that names the other app and this app in bold.
     */
    data object SmsCodeConflict : BlockingStartupDialog
    /**
     * The issue's frameworkName decides which of two incompatibility messages is shown.
     */
    data class FrameworkIncompatibility(val issue: FrameworkCompatibilityMonitor.FrameworkIssue) : BlockingStartupDialog
}

class MainActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin on first access. runAutoUpdateIfEnabled reads the auto update
     * settings from it.
     */
    val settingsRepository: SettingsPreferencesRepository by inject()

    /**
     * With no buffer to replay, tryEmit succeeds without suspending while at most 8 messages wait
     * for slow collectors. Its result is ignored, so a message that finds the buffer full is lost.
     */
    private val snackbarMessageFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val snackbarMessages: SharedFlow<String> = snackbarMessageFlow

    /**
     * Intents delivered while the activity runs, handled in order by the main content.
     */
    val newIntents = Channel<Intent>(Channel.UNLIMITED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MainContent() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The channel is unlimited, so trySend never waits on the main thread and intents are kept
        // in arrival order.
        newIntents.trySend(intent)
    }

    /**
     * Drops the data and extras a handled intent carried, so it is not acted on again; with
     * clearIntent the activity's own intent is replaced too.
     */
    fun clearHandledIntentData(intent: Intent, clearIntent: Boolean) {
        // Clearing data and extras in place means any code still holding this Intent sees nothing
        // left to act on.
        intent.data = null
        intent.replaceExtras(Bundle())
        // The replacement is a bare explicit intent, so later getIntent calls return no data or
        // extras.
        if (clearIntent) setIntent(Intent(this, MainActivity::class.java))
    }

    /**
     * Used only when the build flavor is not "github".
     */
    private val playUpdateDelegate = FlavorPlayUpdateDelegate()

    /** The update on offer, the download's state and its job (the GitHub flavor's update check). */
    internal val githubUpdate = mutableStateOf<GithubUpdateUiState?>(null)
    /**
     * startStructuredDownload moves this through Downloading, Downloaded, Failed or back to Idle.
     */
    internal val updateDownloadState = mutableStateOf<UpdateDownloadState>(UpdateDownloadState.Idle)
    /**
     * startStructuredDownload sets this back to null when it finishes, however it ends.
     */
    internal val updateDownloadJob = mutableStateOf<Job?>(null)

    /**
     * A user request: it shows its outcome and opens the store when the update query fails. The
     * automatic check calls the internal form with silent true and no fallback.
     */
    fun requestPlayUpdate() = requestPlayUpdateInternal(silent = false, fallbackOnQueryFailure = true)

    fun requestPlayUpdateInternal(silent: Boolean, fallbackOnQueryFailure: Boolean) {
        // openPlayStoreOrGithub returns text to show. An empty result shows no snackbar.
        val openStore = {
            val message = relayPackageActions.openPlayStoreOrGithub(this)
            if (message.isNotEmpty()) snackbarMessageFlow.tryEmit(message)
        }
        // Non-github flavors hand off to the Play delegate and skip the GitHub check.
        if (io.github.dalbetor.relay.BuildConfig.FLAVOR != "github") {
            playUpdateDelegate.requestUpdate(this, silent, fallbackOnQueryFailure) { openStore() }
            return
        }
        // lifecycleScope cancels the GitHub check when the activity is destroyed.
        lifecycleScope.launch {
            // A non-null message from the check is shown as a snackbar, and null shows nothing.
            runGithubUpdateCheck(silent, fallbackOnQueryFailure) { openStore() }?.let { snackbarMessageFlow.tryEmit(it) }
        }
    }

    @Composable
    private fun MainContent() {
        val snackbarHostState = rememberSnackbarHostState()
        val scope = rememberCoroutineScope()
        // Stays null until something sets it. Only the value true starts the automatic update
        // check.
        val privacyAccepted = remember { mutableStateOf<Boolean?>(null) }
        val showPrivacyPolicyDialog = remember { mutableStateOf(false) }
        // Set by setRequestedTab with any route value and passed unchanged to MainScreen.
        val requestedTab = remember { mutableStateOf<Any?>(null) }
        val blockingStartupDialog = remember { mutableStateOf<BlockingStartupDialog?>(null) }
        val startupCompatibilityChecked = remember { mutableStateOf(false) }
        // Each LaunchedEffect(Unit) runs once while MainContent stays composed. A recreated
        // activity runs them again.
        LaunchedEffect(Unit) {
            MainActivityStartupCompatibilityCheck(this@MainActivity, blockingStartupDialog, startupCompatibilityChecked).run()
        }
        LaunchedEffect(Unit) {
            MainActivityPrivacyCheck(this@MainActivity, privacyAccepted, showPrivacyPolicyDialog).run()
        }
        LaunchedEffect(Unit) {
            MainActivitySnackbarCollector(this@MainActivity, snackbarHostState).run()
        }
        // The automatic update check runs once the privacy policy is accepted. The effect reads its
        // key, not the state: the state may already be true when the first (null-keyed) run starts.
        val accepted = privacyAccepted.value
        LaunchedEffect(accepted) {
            if (accepted == true) runAutoUpdateIfEnabled()
        }
        val viewModel = koinViewModel<SettingsViewModel>()
        // Constructs the block and invokes it straight away inside the effect's coroutine.
        LaunchedEffect(Unit) { SetInternalFilesWritableBlock(viewModel)() }
        LaunchedEffect(Unit) {
            // The effect's own scope is passed in, so work started from it stops when MainContent
            // leaves composition.
            SettingsEventsCollectionBlock(viewModel, this@MainActivity, this, showPrivacyPolicyDialog, requestedTab, snackbarHostState)()
        }
        val themeState = viewModel.themeState.collectAsState()
        val theme = themeState.value
        // remember keeps only the first theme values. After that, these two cells change only
        // through MainActivityThemeReveal, so mode and style switch when the reveal updates them
        // while the other theme fields apply at once.
        val currentThemeMode = remember { mutableIntStateOf(theme.mode) }
        val currentUiKitStyle = remember { mutableIntStateOf(theme.uiKitStyle) }
        val themeRevealState = rememberThemeRevealState()
        val view = LocalView.current
        // Keyed on mode and style only. A change to either cancels any running reveal and starts a
        // new one, and other theme fields never start one.
        LaunchedEffect(theme.mode, theme.uiKitStyle) {
            MainActivityThemeReveal(themeRevealState, view, themeState, currentThemeMode, currentUiKitStyle).run()
        }
        MagiskUiKitTheme(
            themeMode = currentThemeMode.intValue,
            dynamicColor = theme.dynamicColor,
            accentArgb = theme.accentColor,
            generatedPalette = theme.monetEnabled,
            paletteStyle = UiKitPaletteStyle.fromValue(theme.paletteStyle),
            colorSpec = UiKitColorSpec.fromValue(theme.colorSpec),
            blurEnabled = theme.surfaceBlur,
            uiKitStyle = UiKitStyle.fromValue(currentUiKitStyle.intValue),
            layoutScale = UiKitLayoutScale.fromValue(theme.layoutScale),
        ) {
            CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
                // Later children draw on top, so the reveal overlay covers the snackbar host,
                // which covers the screen.
                Box(Modifier.fillMaxSize()) {
                    MainScreen(requestedTab)
                    AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
                    ThemeRevealOverlay(themeRevealState)
                }
                // Any blocking dialog offers only the exit button, which finishes the activity.
                when (val dialog = blockingStartupDialog.value) {
                    null -> Unit
                    else -> BlockingStartupDialogContent(dialog, onExit = ::finish)
                }
                // The update dialogs wait until no blocking dialog is set.
                if (blockingStartupDialog.value == null) GithubUpdateDialogs(this@MainActivity)
                // The privacy dialog also waits for the blocking dialog, even if it was requested
                // earlier.
                if (blockingStartupDialog.value == null && showPrivacyPolicyDialog.value) {
                    // Setting privacyAccepted to true restarts the accepted-keyed effect, so the
                    // update check can start without waiting for AcceptPrivacyPolicyBlock.
                    PrivacyPolicyDialog(
                        onAccept = {
                            showPrivacyPolicyDialog.value = false
                            privacyAccepted.value = true
                            scope.launch { AcceptPrivacyPolicyBlock(this@MainActivity)() }
                        },
                        onReject = {
                            scope.launch {
                                // finish runs only after the reject block returns.
                                RejectPrivacyPolicyBlock(this@MainActivity)()
                                finish()
                            }
                        },
                    )
                }
            }
        }
    }
}

internal fun setPrivacyPolicyDialogShown(cell: MutableState<Boolean>, shown: Boolean) {
    cell.value = shown
}

internal fun setRequestedTab(cell: MutableState<Any?>, route: Any) {
    cell.value = route
}

/**
 * Suspends until MainActivitySettingsSnackbar.run returns.
 */
internal suspend fun showSnackbarEvent(host: AppSnackbarHostState, event: SettingsEvent.ShowSnackbar) {
    MainActivitySettingsSnackbar(host, event).run()
}

@Composable
private fun BlockingStartupDialogContent(dialog: BlockingStartupDialog, onExit: () -> Unit) {
    // Both dialog kinds use the same exit label.
    val exit = stringResource(R.string.smscode_conflict_dialog_exit)
    when (dialog) {
        // The message is built from five string resources, and the two app names between them are
        // bold.
        BlockingStartupDialog.SmsCodeConflict -> ExitOnlyConflictDialog(
            title = stringResource(R.string.smscode_conflict_dialog_title),
            message = buildAnnotatedString {
                append(stringResource(R.string.smscode_conflict_dialog_prefix))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(stringResource(R.string.smscode_conflict_other_app_name)) }
                append(stringResource(R.string.smscode_conflict_dialog_middle))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(stringResource(R.string.app_name)) }
                append(stringResource(R.string.smscode_conflict_dialog_suffix))
            },
            confirmLabel = exit,
            onConfirm = onExit,
        )
        is BlockingStartupDialog.FrameworkIncompatibility -> ExitOnlyConflictDialog(
            title = stringResource(R.string.framework_incompatibility_title),
            message = AnnotatedString(
                if (dialog.issue.frameworkName.isEmpty()) {
                    // An empty frameworkName selects the message that takes only apiVersion.
                    // Otherwise the message names the framework as well.
                    stringResource(R.string.framework_incompatibility_hooker_annotation_message, dialog.issue.apiVersion)
                } else {
                    stringResource(R.string.framework_incompatibility_known_framework_message, dialog.issue.frameworkName, dialog.issue.apiVersion)
                }
            ),
            confirmLabel = exit,
            onConfirm = onExit,
        )
    }
}

/**
 * Shown until the privacy policy is accepted; rejecting it leaves the app.
 */
@Composable
private fun PrivacyPolicyDialog(onAccept: () -> Unit, onReject: () -> Unit) {
    // Ignoring dismissal leaves the two buttons as the only way out.
    AppAlertDialog(
        onDismissRequest = {},
        title = { AppText(stringResource(R.string.privacy_dialog_title)) },
        text = { AppText(stringResource(R.string.privacy_dialog_content)) },
        confirmButton = { AppPrimaryButton(stringResource(R.string.privacy_dialog_confirm), onAccept) },
        dismissButton = { AppTextButton(stringResource(R.string.privacy_dialog_cancel), onReject) },
    )
}
