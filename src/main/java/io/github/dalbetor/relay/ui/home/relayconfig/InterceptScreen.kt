package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.common.StateSwitchItem
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.TextInputDialog
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** One editable SMS blacklist: its preference key (entries one a line) and its texts. */
private class BlacklistList(val key: String, val title: Int, val hint: Int, val isRegex: Boolean)

private val blacklistLists = listOf(
    BlacklistList("pref_sms_blacklist_numbers", R.string.pref_sms_blacklist_numbers_title, R.string.pref_sms_blacklist_separator_hint, false),
    BlacklistList("pref_sms_blacklist_prefixes", R.string.pref_sms_blacklist_prefixes_title, R.string.pref_sms_blacklist_separator_hint, false),
    BlacklistList("pref_sms_blacklist_regex", R.string.pref_sms_blacklist_regex_title, R.string.pref_sms_blacklist_regex_separator_hint, true),
    BlacklistList("pref_sms_blacklist_content", R.string.pref_sms_blacklist_content_title, R.string.pref_sms_blacklist_separator_hint, false),
)

private val blacklistSwitches = listOf(
    Triple("pref_sms_blacklist_action_delete", R.string.pref_sms_blacklist_action_delete_title, R.string.pref_sms_blacklist_action_delete_summary),
    Triple("pref_sms_blacklist_action_block", R.string.pref_sms_blacklist_action_block_title, R.string.pref_sms_blacklist_action_block_summary),
)

/**
 * The SMS intercept page: the blacklist switch, the number, prefix, regex and content lists (one
 * entry a line, the form the SMS hook reads) and what a hit does.
 */
@Composable
fun InterceptScreen() {
    val preferences = koinInject<PreferenceDataSource>()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { AppSnackbarHostState() }
    val savedText = stringResource(R.string.pref_sync_snackbar)
    var enabled by remember { mutableStateOf<Boolean?>(null) }
    val lists = remember { mutableStateMapOf<String, String>() }
    val switches = remember { mutableStateMapOf<String, Boolean>() }
    var editing by remember { mutableStateOf<BlacklistList?>(null) }

    LaunchedEffect(Unit) {
        blacklistLists.forEach { lists[it.key] = preferences.getString(it.key, "") }
        switches["pref_sms_blacklist_action_delete"] = preferences.getBoolean("pref_sms_blacklist_action_delete", true)
        switches["pref_sms_blacklist_action_block"] = preferences.getBoolean("pref_sms_blacklist_action_block", false)
        enabled = preferences.getBoolean("pref_enable_sms_blacklist", false)
    }

    val save: (suspend () -> Unit) -> Unit = { write ->
        scope.launch {
            write()
            snackbarHostState.showLatestSnackbar(savedText)
        }
    }
    val body: @Composable (PaddingValues) -> Unit = { padding ->
        val isEnabled = enabled
        if (isEnabled != null) {
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                StateSwitchItem(
                    stringResource(R.string.pref_enable_sms_blacklist_title),
                    stringResource(R.string.pref_enable_sms_blacklist_summary),
                    isEnabled,
                    modifier = Modifier.padding(horizontal = 8.dp),
                ) { checked ->
                    enabled = checked
                    save { preferences.setBoolean("pref_enable_sms_blacklist", checked) }
                }
                SectionCard(stringResource(R.string.pref_sms_blacklist_title)) {
                    blacklistLists.forEach { list ->
                        val count = blacklistEntries(lists[list.key].orEmpty()).size
                        AppArrowItem(
                            stringResource(list.title),
                            summary = if (count == 0) {
                                stringResource(R.string.blacklist_not_set)
                            } else {
                                stringResource(R.string.blacklist_rule_count, count)
                            },
                            enabled = isEnabled,
                        ) { editing = list }
                    }
                    blacklistSwitches.forEach { (key, title, summary) ->
                        StateSwitchItem(
                            stringResource(title),
                            stringResource(summary),
                            switches[key] == true,
                            enabled = isEnabled,
                        ) { checked ->
                            switches[key] = checked
                            save { preferences.setBoolean(key, checked) }
                        }
                    }
                }
            }
        }
    }
    val title = stringResource(R.string.tab_intercept)
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> InterceptScreenMiuix(title, snackbarHostState, body)
        UiKitStyle.Expressive -> InterceptScreenMaterial(title, snackbarHostState, body)
    }

    val list = editing
    if (list != null) {
        val separatorError = stringResource(
            if (list.isRegex) R.string.pref_sms_blacklist_invalid_regex_separator_error else R.string.pref_sms_blacklist_invalid_separator_error,
        )
        TextInputDialog(
            stringResource(list.title),
            lists[list.key].orEmpty(),
            { editing = null },
            hint = stringResource(list.hint),
            validator = { input -> if (blacklistInputValid(input, list.isRegex)) null else separatorError },
            singleLine = false,
        ) { input ->
            editing = null
            val stored = blacklistEntries(input).joinToString("\n")
            lists[list.key] = stored
            save { preferences.setString(list.key, stored) }
        }
    }
}

/** The entries of a list as the hook reads them: one a line, trimmed, blanks dropped. */
private fun blacklistEntries(text: String): List<String> =
    text.lines().map(String::trim).filter(String::isNotEmpty)

/** Entries go one a line: a comma or semicolon means several on one line; a regex must compile. */
private fun blacklistInputValid(input: String, isRegex: Boolean): Boolean =
    blacklistEntries(input).all { entry ->
        if (isRegex) runCatching { Regex(entry) }.isSuccess else entry.none { it == ',' || it == ';' || it == '，' || it == '；' }
    }
