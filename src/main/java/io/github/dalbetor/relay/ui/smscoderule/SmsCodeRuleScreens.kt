/*
 * Composables for the SMS code rule pages: the list of user and official rules, the editor for one
 * user rule and the source URL screen. The list reads user rules as a Room flow and loads the
 * official catalogue inside a LaunchedEffect keyed on a refresh counter, so pressing refresh
 * restarts the load. The editor keeps its fields in saveable state, loads the stored rule once,
 * tests a sample SMS against a spec built from the fields, and writes through the DAO. Both the
 * list and the editor call invalidateUserRuleCache after user rules change, and both pick a Miuix
 * or Material scaffold from the current UI kit style.
 */
package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.ui.nav.SmsCodeRuleEditorRoute
import io.github.dalbetor.relay.ui.nav.SmsCodeRuleSourceRoute
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec
import io.github.dalbetor.smscode.rule.utils.SmsCodeParser
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogSnapshot
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.preference.UrlSourceSettingsScreen
import io.github.dalbetor.uikit.surface.AppCard
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The SMS code rules page: the user's rules (edit, delete with undo) and the official catalogue's
 * rules, which the refresh button fetches again from the source URL.
 */
@Composable
fun SmsCodeRuleListScreen(onBack: () -> Unit, onNavigate: (Any) -> Unit) {
    val context = LocalContext.current
    val repository: AppConfigRepository = koinInject()
    val database: AppDatabase = koinInject()
    val snackbarHostState = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The flow is remembered so recomposition does not start a new query; until the first emission
    // the list is empty, which briefly shows the empty prompt.
    val rules by remember { database.smsCodeRuleDao().getAllFlow() }.collectAsState(emptyList())
    // Bumping this counter is the only way to rerun the catalogue load, because the LaunchedEffect
    // below is keyed on it.
    var refreshCount by remember { mutableIntStateOf(0) }
    var refreshing by remember { mutableStateOf(false) }
    var snapshot by remember { mutableStateOf<SmsCodeRuleCatalogSnapshot?>(null) }
    val refreshFailed = stringResource(R.string.official_code_rules_refresh_failed)
    val refreshDone = stringResource(R.string.official_code_rules_refresh_success)
    // The first run has a count of 0 and passes false, so only later runs, started by the refresh
    // button, pass true. A null result shows no snackbar, while a failed result appends its error
    // message, or nothing, after the failure text.
    LaunchedEffect(refreshCount) {
        refreshing = true
        val result = refreshOfficialRules(refreshCount > 0, context)
        // The snapshot is reloaded even when the result is null, so the official list fills on
        // first entry without any refresh.
        snapshot = loadOfficialRuleSnapshot(result, context)
        refreshing = false
        if (result != null) {
            snackbarHostState.showLatestSnackbar(if (result.success) refreshDone else "$refreshFailed: ${result.errorMessage.orEmpty()}")
        }
    }
    // Runs on every new list of user rules, including deletes and undo restores made here, so the
    // cached user rules are invalidated after each change.
    LaunchedEffect(rules) { SmsCodeUtils.invalidateUserRuleCache() }
    val title = stringResource(R.string.pref_code_rules_title)
    val addLabel = stringResource(R.string.rule_add_rule_content_description)
    val onAdd = { onNavigate(SmsCodeRuleEditorRoute()) }
    val onOpenSource = { onNavigate(SmsCodeRuleSourceRoute()) }
    // Each press raises the counter; the refresh action is disabled while refreshing is true,
    // which keeps a second load from starting on top of the first.
    val onRefresh: () -> Unit = { refreshCount += 1 }
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        SmsCodeRuleListContent(
            padding = padding,
            listState = listState,
            rules = rules.map(ConfigMapper::toDomain),
            officialRules = snapshot?.rules.orEmpty(),
            ruleItem = { items ->
                RuleItemContent(
                    items = items,
                    onEditClick = { id -> onNavigate(SmsCodeRuleEditorRoute(id = id)) },
                    scope = scope,
                    repository = repository,
                    removedLabel = stringResource(R.string.removed),
                    snackbarHostState = snackbarHostState,
                    undoLabel = stringResource(R.string.revoke),
                    restore = { data -> database.smsCodeRuleDao().insert(ConfigMapper.toEntity(data)) },
                )
            },
        )
    }
    // Both scaffolds take the same arguments, so a new parameter must be added to both calls.
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        SmsCodeRuleListScreenMiuix(title, onBack, onOpenSource, onRefresh, !refreshing, onAdd, addLabel, listState, content)
    } else {
        SmsCodeRuleListScreenMaterial(title, onBack, onOpenSource, onRefresh, !refreshing, onAdd, addLabel, listState, content)
    }
}

@Composable
private fun SmsCodeRuleListContent(
    padding: PaddingValues,
    listState: LazyListState,
    rules: List<io.github.dalbetor.relay.engine.model.SmsCodeRuleData>,
    officialRules: List<OfficialSmsCodeRule>,
    ruleItem: @Composable (List<Any>) -> RuleItemContent,
) {
    // The row content is built once from the whole list, and each lazy item then calls it with its
    // own index.
    val ruleContent = ruleItem(rules)
    val officialContent = OfficialRuleItem(officialRules)
    // The top padding is the scaffold's top inset plus 8dp, and the bottom padding is a fixed
    // 160dp under the last item.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 160.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (rules.isEmpty()) {
            item { AppText(stringResource(R.string.rule_list_empty_prompt), role = AppTextRole.Footnote) }
        }
        // User rules are keyed as user-<id>, so a rule with id 7 gets user-7 and keeps its row
        // state when rules above it are deleted.
        items(rules.size, key = RuleItemKeyLambda({ _, rule -> "user-${(rule as io.github.dalbetor.relay.engine.model.SmsCodeRuleData).id}" }, rules), itemContent = { index -> ruleContent(this, index) })
        item { AppText(stringResource(R.string.official_code_rules_title), role = AppTextRole.Title) }
        if (officialRules.isEmpty()) {
            item { AppText(stringResource(R.string.official_code_rules_empty_prompt), role = AppTextRole.Footnote) }
        }
        // Official keys carry the index as well as the id, for example official-3-12, so two
        // catalogue entries with the same id still get distinct lazy keys.
        items(officialRules.size, key = ItemKeyLambda({ index, rule -> "official-$index-${(rule as OfficialSmsCodeRule).id}" }, officialRules), itemContent = { index -> officialContent(this, index) })
    }
}

/** One user rule: company, keyword and regex, with edit and delete. */
@Composable
fun SmsCodeRuleCard(rule: SmsCodeRule, ruleIndex: Int, onEditClick: () -> Unit, onDeleteClick: () -> Unit) {
    AppCard(modifier = Modifier.fillMaxWidth(), onClick = onEditClick) {
        Column(Modifier.padding(16.dp)) {
            // A null or blank company shows the empty-company hint, so every title still starts
            // with the index passed by the caller.
            AppText("$ruleIndex. ${rule.company.orEmpty().ifBlank { stringResource(R.string.rule_company_empty_hint) }}", role = AppTextRole.Title)
            AppText("${stringResource(R.string.rule_keyword_hint)}: ${rule.codeKeyword}")
            AppText("${stringResource(R.string.rule_code_regex_hint)}: ${rule.codeRegex}")
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                AppTextButton(stringResource(R.string.edit_rule), onEditClick)
                AppTextButton(stringResource(R.string.action_delete), onDeleteClick)
            }
        }
    }
}

/** One rule of the official catalogue, read-only. */
@Composable
fun OfficialSmsCodeRuleCard(rule: OfficialSmsCodeRule, ruleIndex: Int) {
    AppCard(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            AppText("$ruleIndex. ${rule.company.orEmpty()} ${stringResource(R.string.official_rule_badge_format, rule.id)}", role = AppTextRole.Title)
            AppText("${stringResource(R.string.rule_keyword_hint)}: ${rule.codeKeyword}")
            AppText("${stringResource(R.string.rule_code_regex_hint)}: ${rule.codeRegex}")
        }
    }
}

/**
 * Adds a rule (id 0) or edits the stored one; a sample SMS can be tested against the rule as it
 * stands in the fields.
 */
@Composable
fun SmsCodeRuleEditorScreen(id: Long, onBack: () -> Unit) {
    val dao = koinInject<AppDatabase>().smsCodeRuleDao()
    val scope = rememberCoroutineScope()
    var company by rememberSaveable { mutableStateOf("") }
    var keyword by rememberSaveable { mutableStateOf("") }
    var regex by rememberSaveable { mutableStateOf("") }
    var sample by rememberSaveable { mutableStateOf("") }
    var testResult by rememberSaveable { mutableStateOf<String?>(null) }
    // loaded is saveable, so after rotation the stored rule is not read again and does not
    // overwrite what the user has typed.
    var loaded by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(id) {
        // Id 0, or any non-positive id, means a new rule and loads nothing.
        if (id > 0 && !loaded) {
            dao.getById(id)?.let {
                company = it.company.orEmpty()
                keyword = it.codeKeyword
                regex = it.codeRegex
            }
            // This is set even when getById finds nothing, so a missing id leaves blank fields and
            // is not retried.
            loaded = true
        }
    }
    // The pattern must compile. For example, "(" fails to compile and disables both the test
    // button and save.
    val regexValid = regex.isNotBlank() && runCatching { Regex(regex) }.isSuccess
    val noMatch = stringResource(R.string.rule_test_guidance)
    val resultFormat = stringResource(R.string.sms_code_test_result_with_rule)
    val onSave: () -> Unit = {
        scope.launch {
            // All three fields are trimmed, and a blank company is stored as null. Id 0 becomes a
            // null id, which selects insert below; any positive id updates that row.
            val rule = SmsCodeRule(company = company.trim().ifBlank { null }, codeKeyword = keyword.trim(), codeRegex = regex.trim(), id = id.takeIf { it > 0 })
            if (rule.id != null) dao.update(rule) else dao.insert(rule)
            SmsCodeUtils.invalidateUserRuleCache()
            // Navigation back happens only after the write and the cache invalidation, inside the
            // coroutine.
            onBack()
        }
    }
    val title = stringResource(if (id > 0) R.string.edit_rule else R.string.rule_add_rule_content_description)
    val saveLabel = stringResource(R.string.save)
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AppTextField(company, { company = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.rule_company_hint))
            AppTextField(keyword, { keyword = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.rule_keyword_hint))
            AppTextField(regex, { regex = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.rule_code_regex_hint))
            AppTextField(sample, { sample = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.test), singleLine = false)
            AppPrimaryButton(stringResource(R.string.test), {
                // The test uses the untrimmed field values, while save trims them.
                val spec = SmsCodeRuleSpec(company.ifBlank { null }, keyword, regex)
                // Only this one spec is passed to the parser, and a code counts only when
                // matchedRule is set; any other outcome shows the guidance text.
                testResult = SmsCodeParser.parse(sample, null, listOf(spec))?.takeIf { it.matchedRule != null }?.code
                    ?.let { code -> resultFormat.format(code) } ?: noMatch
            }, enabled = regexValid && sample.isNotBlank())
            testResult?.let { AppText(it) }
        }
    }
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        // Save needs a non-blank keyword and a compiling regex; the company may be empty.
        SmsCodeRuleEditorScreenMiuix(title, onBack, saveLabel, keyword.isNotBlank() && regexValid, true, onSave, content)
    } else {
        SmsCodeRuleEditorScreenMaterial(title, onBack, saveLabel, keyword.isNotBlank() && regexValid, true, onSave, content)
    }
}

/** Where the official catalogue is fetched from. */
@Composable
fun SmsCodeRuleSourceScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    UrlSourceSettingsScreen(
        title = stringResource(R.string.rule_source_settings_title),
        fieldLabel = stringResource(R.string.rule_source_url_label),
        hintText = stringResource(R.string.rule_source_url_summary),
        invalidUrlMessage = stringResource(R.string.rule_source_url_invalid),
        savedMessage = stringResource(R.string.rule_source_saved),
        saveFailedMessage = stringResource(R.string.rule_source_save_failed),
        saveContentDescription = stringResource(R.string.save),
        sourceUrlFlow = remember { SmsCodeUtils.observeOfficialRuleSourceUrl(context) },
        onSaveValue = { value -> SmsCodeUtils.saveOfficialRuleSourceUrl(context, value) },
        onBack = onBack,
    )
}
