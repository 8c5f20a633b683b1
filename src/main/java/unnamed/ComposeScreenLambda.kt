/*
 * Runs one UI action on a SettingsStateCell, chosen by the action byte. Codes 0–11 and 18–28 pass
 * the cell to a named handler and return its result. Codes 12–17 read or write the cell's value
 * directly, and every other code, negative bytes included, opens the language dialog.
 */
package unnamed

import io.github.dalbetor.relay.ui.backup.cloudBackupAction
import io.github.dalbetor.relay.ui.home.forward.forwardFilterAction
import io.github.dalbetor.relay.ui.home.forward.forwardFilterToggle
import io.github.dalbetor.relay.ui.home.forward.forwardFilterReset
import io.github.dalbetor.relay.ui.home.forward.showCatchupIntervalDialog
import io.github.dalbetor.relay.ui.home.forward.hideIntervalDialog
import io.github.dalbetor.relay.ui.record.recordOpenDetail
import io.github.dalbetor.relay.ui.record.recordShareAction
import io.github.dalbetor.relay.ui.record.recordSelectAll
import io.github.dalbetor.relay.ui.record.recordDeleteAction
import io.github.dalbetor.relay.ui.record.recordRetryAction
import io.github.dalbetor.relay.ui.record.recordFilterAction
import io.github.dalbetor.relay.ui.record.recordCopyAction
import io.github.dalbetor.relay.ui.record.recordSortAction
import io.github.dalbetor.relay.ui.record.recordExportAction
import io.github.dalbetor.relay.ui.record.recordClearAction
import io.github.dalbetor.relay.ui.record.recordRefreshAction
import io.github.dalbetor.relay.ui.sender.forms.toggleForwardEnabled
import io.github.dalbetor.relay.ui.sender.forms.toggleForwardPaused
import io.github.dalbetor.relay.ui.sender.forms.toggleForwardMode
import io.github.dalbetor.relay.ui.sender.forms.toggleForwardSilent
import io.github.dalbetor.relay.ui.sender.forms.toggleForwardTarget
import io.github.dalbetor.uikit.preference.dismissThemeDialog
import io.github.dalbetor.uikit.preference.openLanguageDialog
import io.github.dalbetor.uikit.preference.setForwardEditable

class ComposeScreenLambda(
    val state: SettingsStateCell,
    val action: Byte,
) : Function0<Any?> {

    /**
     * The result depends on the code: a handler's return value, Unit, true, or the cell's Boolean.
     */
    override fun invoke(): Any? {
        return when (action.toInt()) {
            0 -> cloudBackupAction(state)
            1 -> recordOpenDetail(state)
            2 -> recordShareAction(state)
            3 -> recordSelectAll(state)
            4 -> recordDeleteAction(state)
            5 -> recordRetryAction(state)
            6 -> recordFilterAction(state)
            7 -> recordCopyAction(state)
            8 -> recordSortAction(state)
            9 -> recordExportAction(state)
            10 -> recordClearAction(state)
            11 -> recordRefreshAction(state)
            // The value is called only if non-null; null does nothing and a non-function value
            // makes the cast throw. Codes 12 and 14 then return Unit, code 15 returns true.
            12 -> {
                (state.value as Function0<*>?)?.invoke()
                Unit
            }

            // A null or non-Boolean value makes this cast throw.
            13 -> state.value as Boolean
            14 -> {
                (state.value as Function0<*>?)?.invoke()
                Unit
            }

            15 -> {
                (state.value as Function0<*>?)?.invoke()
                true
            }

            // Stores Unit in the cell and returns it.
            16 -> Unit.also { state.value = it }
            17 -> {
                // The cast result is unused, but any value that is not an EditableState, null
                // included, throws here before the reset.
                state.value as EditableState
                // The anchor type is fixed, so this always resets the state
                val anchorType = "PrimaryNotEditable"
                if (anchorType == "PrimaryNotEditable" || anchorType == "PrimaryEditable" || anchorType == "SecondaryEditable") {
                    state.value = EditableState()
                }
                Unit
            }

            18 -> forwardFilterToggle(state)
            19 -> forwardFilterReset(state)
            20 -> forwardFilterAction(state)
            21 -> showCatchupIntervalDialog(state)
            22 -> hideIntervalDialog(state)
            23 -> toggleForwardEnabled(state)
            24 -> toggleForwardPaused(state)
            25 -> toggleForwardMode(state)
            26 -> toggleForwardSilent(state)
            27 -> setForwardEditable(state)
            28 -> dismissThemeDialog(state)
            else -> openLanguageDialog(state)
        }
    }
}
