/*
 * Packs seven unrelated callbacks into one Function1 class. The caseId fixed at construction picks
 * the branch, that branch casts the six captured values to its own types, and the invoke argument
 * supplies the last input. Ids 1, 3, 4 and 5, and any id outside 0 to 5, forward to a named screen
 * function and return its result. Case 0 attaches and binds a view, and case 2 places measured
 * children. A captured value of the wrong type for its case fails with ClassCastException only
 * when invoke runs.
 */
package unnamed

import android.content.Context

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsSnapshot
import io.github.dalbetor.relay.entitlement.showEntitlement
import io.github.dalbetor.relay.ui.home.renderMainScreen
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel
import io.github.dalbetor.relay.ui.home.scheduled.onThresholdConfirmed
import io.github.dalbetor.relay.ui.home.verification.renderVerificationSettings
import io.github.dalbetor.relay.ui.record.renderBlacklistHitList
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.scroll.ScrollChromeState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

class ScreenActionLambda : Function1<Any?, Any?> {
    /**
     * The general constructor takes every captured value untyped; only caseId decides how invoke
     * later reads them.
     */
    constructor(scope: Any?, callback: Any?, repository: Any?, text: Any?, snackbarState: Any?, action: Any?, caseId: Byte) {
        this.caseId = caseId
        this.scope = scope
        this.callback = callback
        this.repository = repository
        this.text = text
        this.snackbarState = snackbarState
        this.action = action
    }
    override fun invoke(o: Any?): Any? {
        // Any id not matched below, including negative bytes, falls through to
        // renderVerificationSettings.
        when (caseId.toInt()) {
            0 -> {
                val yy = scope as ComposeView
                val function = callback as Function0<*>
                val fz = repository as ComposeTheme
                val s = text as String
                val cp = snackbarState as CoroutineScope2
                val om = action as DensityScope
                val dp = o as ActionData
                // The view is added to its host with its stored layout params before bind receives
                // the other five captured values; the result wraps the same view with the tag 2.
                yy.host.addView(yy, yy.params)
                yy.bind(function, fz, s, cp, om)
                return ContinuationResult(yy, 2.toByte())
            }
            1 -> return renderBlacklistHitList(scope as CoroutineScope, callback as SettingsStateCell, repository as SettingsPreferencesRepository, snackbarState as AppSnackbarHostState, text as String, action as SettingsStateCell, o as String)
            2 -> {
                val xws = scope as Array<Placeable>
                val list = callback as List<*>
                val am = repository as ImageFactory
                val ref = text as Ref.IntRef
                val ref1 = snackbarState as Ref.IntRef
                val kz1 = action as StrokeSpec
                val ww = o as UnitHolder
                // Placeables and measurables are paired by position, so the list must hold at
                // least as many entries as the array. Every child is placed with the same
                // direction, the two IntRef values read on each pass, and the stroke width.
                var i = 0
                for (xw in xws) {
                    AlignmentFactory.placeAligned(ww, xw, list[i] as Measurable, am.layoutDirection, ref.element, ref1.element, kz1.width)
                    i++
                }
                return Unit
            }
            3 -> return renderMainScreen(scope as ContextWidget, callback as AppConfigViewModel, repository as ScrollChromeState, text as IntStateValue, snackbarState as IntStateValue, action as IntStateValue, o as ItemState)
            4 -> return showEntitlement(scope as CoroutineScope, callback as SettingsStateCell, repository as SettingsStateCell, text as Context, snackbarState as SettingsStateCell, action as SettingsStateCell, o as String)
            5 -> return onThresholdConfirmed(scope as CoroutineScope, callback as SettingsStateCell, repository as SettingsPreferencesRepository, text as SpecialAlertSettingsSnapshot, snackbarState as Context, action as SettingsStateCell, o as String)
        }
        return renderVerificationSettings(scope as CoroutineScope, callback as Context, repository as AppSnackbarHostState, text as SettingsPreferencesRepository, snackbarState as SettingsStateCell, action as SettingsStateCell, o as String)
    }

    /**
     * Selects the branch in invoke; the secondary constructor fixes it at 1, for the blacklist
     * list renderer.
     */
    val caseId: Byte
    val scope: Any?
    val callback: Any?
    val repository: Any?
    val text: Any?
    val snackbarState: Any?
    val action: Any?

    constructor(scope: CoroutineScope, callback: SettingsStateCell, repository: SettingsPreferencesRepository, snackbarState: AppSnackbarHostState, text: String, action: SettingsStateCell) : this(scope = scope, callback = callback, repository = repository, text = text, snackbarState = snackbarState, action = action, caseId = 1.toByte())
}
