/*
 * Packs four unrelated callbacks into one function object. A private constructor stores a kind
 * byte plus seven untyped slots, and each secondary constructor fills those slots with its own
 * arguments. invoke switches on kind and casts the slots back. Kind 0 registers labelled actions
 * on a ValueConsumer, kind 1 sets a role and a click handler, kind 2 builds a SwipeResult while
 * updating a float per entry id in a FloatStore, and kind 3 forwards to onVerificationToggled.
 */
package unnamed

import android.content.Context
import io.github.dalbetor.relay.ui.home.verification.onVerificationToggled
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Every slot is typed Any? so that the four layouts can share fields, and a slot's meaning depends
 * only on kind. Because the primary constructor is private, the shown secondary constructors are
 * the only way to build one, and they set kind to 0, 1, 2 or 3.
 */
class ComposeActionLambda private constructor(
    val kind: Byte,

    val cancelFunc: Boolean,
    val cancelButtonRes: Any?,
    val doneButtonRes: Any?,

    val state: Any?,
    val textFieldsLambda: Any?,
    val extraActionsContentLambda: Any?,
    val coroutineScopeCapturer: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch casts the slots to the types its matching constructor stored. If a slot's type
     * changes in a constructor, the same change is needed in its branch, or the cast throws
     * ClassCastException when the function is invoked.
     */
    override fun invoke(consumer: Any?): Any? = when (kind.toInt()) {
        0 -> {

            val bottomSheetState = textFieldsLambda as ProgressFlow
            val scope = coroutineScopeCapturer as CoroutineScope
            val cancelButtonRes = cancelButtonRes as String
            val doneButtonRes = doneButtonRes as String
            val collapseButtonRes = state as String

            val onCancel = extraActionsContentLambda as () -> Unit
            val cn = consumer as ValueConsumer

            // When cancelFunc is false, nothing is registered. When it is true, the cancel action
            // is always added under Next, followed by at most one of the two sheet actions.
            if (cancelFunc) {
                val cancelAction = CallbackLambda(onCancel, 4)
                cn.accept(ActionKeys.Next, LabeledAction(cancelButtonRes, cancelAction))

                // A PartiallyExpanded sheet gets a DispatchTask labelled with doneButtonRes under
                // SkipNext. Otherwise, and only if hasPartialState is true, it gets a
                // TaskDispatcher labelled with the text held in state under SkipPrevious.
                if (bottomSheetState.currentPosition() == SheetPosition.PartiallyExpanded) {
                    val collapseAction = DispatchTask(bottomSheetState, scope, bottomSheetState, 4)
                    cn.accept(ActionKeys.SkipNext, LabeledAction(doneButtonRes, collapseAction))
                } else if (bottomSheetState.hasPartialState()) {
                    val expandAction = TaskDispatcher(bottomSheetState, scope, 18)
                    cn.accept(ActionKeys.SkipPrevious, LabeledAction(collapseButtonRes, expandAction))
                }
            }

            Unit
        }

        1 -> {
            // These locals are named differently from the constructor parameters that fill the
            // same slots. cancelButtonRes carries the constructor's readOnly, doneButtonRes its
            // disableSave, and state its disableCancel, so match values by slot rather than by
            // name.
            val showCancel = cancelFunc
            val disableReset = cancelButtonRes as String
            val disableSave = doneButtonRes as String
            val readOnly = state as String

            val selection = textFieldsLambda as SelectionState
            val disableCancel = extraActionsContentLambda as ToggleCallback

            val fw = coroutineScopeCapturer as ListState
            val cn = consumer as ValueConsumer

            // The anchor type is a constant here, so only the else branch takes effect
            if ("PrimaryNotEditable" == "SecondaryEditable") {
                setRole(cn, 0)
                val text = if (!showCancel) disableSave else disableReset
                cn.accept(PropertyKeys.stateDescription, text)
                setDescription(cn, readOnly)
            } else {
                setRole(cn, 6)
            }

            setOnClick(cn, null, DispatchTask(selection, disableCancel, fw, 12))

            Unit
        }

        2 -> {
            val store = textFieldsLambda as FloatStore
            val engine = cancelButtonRes as SwitchHolder
            val inner = doneButtonRes as (ListEntry) -> Content
            val child = state as (ListEntry) -> Icon
            val editable = extraActionsContentLambda as (ListEntry) -> Trailing
            val fw = coroutineScopeCapturer as OverlayState
            val child2: ListEntry = consumer as EntryTransition

            // Only an entry whose initial side is in the overlay's list gets a value. Example: an
            // unseen initial id reads 0, and that 0 is stored under the initial id. A move to a
            // different target id with isPop and cancelFunc both false then stores 1 under the
            // target id.
            if ((fw.value as List<*>).contains(child2.initial())) {
                val oldKey = (child2.initial() as BackStackEntry).id
                val index = store.indexOf(oldKey)
                val value = if (index >= 0) store.values[index] else 0f.also { store.set(oldKey, it) }
                val newValue = if ((child2.target() as BackStackEntry).id != (child2.initial() as BackStackEntry).id) {
                    // If either isPop or cancelFunc is true, the value steps down by one instead
                    // of up. A transition whose target id equals its initial id keeps the value
                    // unchanged.
                    if (engine.isPop.value as Boolean || cancelFunc) value - 1f else value + 1f
                } else value

                store.set((child2.target() as BackStackEntry).id, newValue)
                SwipeResult(
                    inner(child2),
                    child(child2),
                    newValue,
                    editable(child2),
                )
            } else {
                // Entries outside the list get empty content and an empty icon, with
                // editable(child2) passed as the third argument and 4 as the fourth.
                SwipeResult(
                    Content.Empty,
                    Icon.Empty,
                    editable(child2),
                    4,
                )
            }
        }

        else -> onVerificationToggled(
            coroutineScopeCapturer as CoroutineScope,
            textFieldsLambda as Context,
            cancelButtonRes as SettingsStateCell,
            cancelFunc,
            doneButtonRes as ActivityOwner,
            state as AppSnackbarHostState,
            extraActionsContentLambda as LauncherResultCallback,
            consumer as Boolean,
        )
    }


    constructor(
        enabled: Boolean,
        bottomSheetState: ProgressFlow,
        cancelButtonTest: String,
        doneButtonTest: String,
        collapseButtonTest: String,
        onCancel: () -> Unit,
        scope: CoroutineScope,
    ) : this(
        kind = 0,
        cancelFunc = enabled,
        cancelButtonRes = cancelButtonTest,
        doneButtonRes = doneButtonTest,

        state = collapseButtonTest,
        textFieldsLambda = bottomSheetState,
        extraActionsContentLambda = onCancel,
        coroutineScopeCapturer = scope
    )

    constructor(
        disableReset: Boolean,
        readOnly: String,
        disableSave: String,
        disableCancel: String,
        fw: SelectionState,
        inner: ToggleCallback,
        selectionState: ListState,
    ) : this(
        kind = 1,
        cancelFunc = disableReset,
        cancelButtonRes = readOnly,
        doneButtonRes = disableSave,

        state = disableCancel,
        textFieldsLambda = fw,
        extraActionsContentLambda = inner,
        coroutineScopeCapturer = selectionState
    )

    constructor(
        store: FloatStore,
        child: SwitchHolder,
        editable: Boolean,
        inner: (ListEntry) -> Content,
        child2: (ListEntry) -> Icon,
        editable2: (ListEntry) -> Trailing,
        fw: OverlayState,
    ) : this(
        kind = 2,
        cancelFunc = editable,
        cancelButtonRes = child,
        doneButtonRes = inner,

        state = child2,
        textFieldsLambda = store,
        extraActionsContentLambda = editable2,
        coroutineScopeCapturer = fw
    )

    /**
     * Kind 3 is handled by invoke's else branch, which passes invoke's argument as the final
     * Boolean.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        newMasterPhoneTextState: SettingsStateCell,
        showNewMasterPhoneChangeDialog: Boolean,
        success: ActivityOwner,
        snackbarHostState: AppSnackbarHostState,
        pendingActionStack: LauncherResultCallback,
    ) : this(
        kind = 3,
        cancelFunc = showNewMasterPhoneChangeDialog,
        cancelButtonRes = newMasterPhoneTextState,
        doneButtonRes = success,

        state = snackbarHostState,
        textFieldsLambda = context,
        extraActionsContentLambda = pendingActionStack,
        coroutineScopeCapturer = scope
    )
}
