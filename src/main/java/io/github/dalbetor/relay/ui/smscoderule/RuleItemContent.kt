/*
 * Renders one user SMS code rule as a card in a lazy list and wires its edit and delete actions. A
 * delete runs in the given coroutine scope: the rule is removed from the repository, a checkpoint
 * follows, then a snackbar offers undo, which hands the same rule to restore.
 */
package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.AppSnackbarResult
import io.github.dalbetor.uikit.common.showLatestSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RuleItemContent(
    private val items: List<Any>,
    private val onEditClick: (Long) -> Unit,
    private val scope: CoroutineScope,
    private val repository: AppConfigRepository,
    private val removedLabel: String,
    private val snackbarHostState: AppSnackbarHostState,
    private val undoLabel: String,
    private val restore: suspend (SmsCodeRuleData) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Items must be SmsCodeRuleData; the card gets the entity form from ConfigMapper, while
        // the callbacks keep the original data.
        val data = items[index] as SmsCodeRuleData
        val rule = ConfigMapper.toEntity(data)
        
        SmsCodeRuleCard(
            rule = rule,
            ruleIndex = index + 1,
            onEditClick = { onEditClick(data.id) },
            onDeleteClick = {
                scope.launch {
                    // The click lambda captures data, so undo later restores exactly this
                    // instance.
                    repository.deleteSmsCodeRule(data)
                    repository.checkpoint()
                    val result = snackbarHostState.showLatestSnackbar(
                        "$removedLabel: ${data.codeKeyword}",
                        actionLabel = undoLabel,
                    )
                    // Undo puts the deleted rule back under its id.
                    if (result == AppSnackbarResult.ActionPerformed) restore(data)
                }
            },
        )
    }
}
