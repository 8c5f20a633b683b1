/*
 * Holds seven suspend bodies behind one invoke, picked by a tag byte, with first and second
 * carrying the objects each body casts back and works on. The bodies collect a flow into a state
 * cell, run an input session for a node, cut selected text to the clipboard, emit a press event,
 * hand a change scope to a tracker, collect its changes, or run a slot's loop with view tag
 * cleanup.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.flow.Flow

/** Suspend bodies selected by [kind]. */
class ViewFlowLambda(private val kind: Byte, private val first: Any?, private val second: Any?) {

    /**
     * This is for bodies that need only second, and first stays null.
     */
    constructor(second: Any?, kind: Byte) : this(kind, null, second)

    suspend operator fun invoke(arg: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val flow = first as Flow<*>
                val backdrop = second as SettingsStateCell
                // Suspends until the flow completes, pushing each value into the state cell
                // through a collector with tag 2.
                flow.collect(StateCellCollector(backdrop, 2))
                return Unit
            }
            1 -> {
                val node = second as InputSessionNode
                runInputSession(
                    arg as InputSessionScope,
                    node.textState,
                    node.layoutState,
                    node.options.toSessionOptions(node.inputMode),
                    node::onImeActionPerformed,
                    InputNodeCallback(node, 12),
                    node.triggerFlow,
                    currentLocal(node, viewSettingsLocal) as ViewSettings,
                    InputNodeAction(node, 7),
                )
            }
            2 -> {
                val manager = second as SelectionManager
                var selected: StyledText? = null
                // Cuts only when the selection is not collapsed and the manager is editable;
                // otherwise selected stays null and the method returns before touching the
                // clipboard.
                if (!manager.currentValue().selection.collapsed && manager.isEditable()) {
                    selected = selectedText(manager.currentValue())
                    val before = textBefore(manager.currentValue(), manager.currentValue().text.plain.length)
                    val after = textAfter(manager.currentValue(), manager.currentValue().text.plain.length)
                    val builder = StyledTextBuilder(before)
                    builder.append(after)
                    val joined = builder.build()
                    // The cursor becomes a collapsed range at the selection's lower end.
                    val cursor = manager.currentValue().selection.min
                    val newValue = SelectionManager.createValue(joined, textRange(cursor, cursor))
                    manager.onValueChange(newValue)
                    manager.setHandleState(HandleState.None)
                    manager.history.forceNextEntry = true
                }
                if (selected == null) return Unit
                val clipboard = manager.clipboard
                // With no clipboard the text is still removed but nothing is copied.
                if (clipboard != null) {
                    (clipboard as PlatformClipboard).setClip(toClipEntry(selected))
                }
                return Unit
            }
            3 -> {
                val source = first as MutableEventSource
                val cell = second as SettingsStateCell
                // Emits a press at the position of the pointer held in the cell; the cast throws
                // if the cell value is not a TrackedPointer.
                source.emit(PressEvent(PointerPoint((cell.value as TrackedPointer).position)))
                return Unit
            }
            4 -> {
                val tracker = second as ChangeTracker
                return tracker.process(arg as ChangeScope)
            }
            5 -> {
                val tracker = first as ChangeTracker
                // The collected set is not used further
                tracker.collectChanges() as Set<*>
                return Unit
            }
            else -> {
                val slot = first as ComposableSlot
                val view = second as View
                // The finally block runs whether runLoop returns, throws or is cancelled, and the
                // identity check leaves the tag alone if another object has replaced this slot.
                try {
                    slot.runLoop()
                } finally {
                    // Clears the view's owner tag only if this slot still owns it
                    if (view.getTag(2131296325) === slot) view.setTag(2131296325, null)
                }
                return Unit
            }
        }
    }
}
