/*
 * A function object whose id byte selects which behaviour invoke runs on its receiver and
 * argument. The cases are: activating or draining item state, forwarding to highestSurface,
 * notifying table observers, running suspend actions, showing a context menu, adding a listener,
 * or handling a key event. The id-only constructor binds a fixed highestSurface reference. The
 * receiver-and-id constructor gets the reflective owner, name and signature from the companion's
 * id tables. Every case casts receiver and p1 to the types its id expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class MultiActionFunction : FunctionReferenceImpl, Function1<Any?, Any?>, SuspendFunction {
    val id: Byte

    /**
     * Binds the reference to SchemeColorsHolder.instance as receiver with arity 1, whatever the
     * id.
     */
    constructor(id: Byte) : super(
        1,
        SchemeColorsHolder.instance,
        DynamicSchemeColors::class.java,
        "highestSurface",
        "highestSurface(Lcom/materialkolor/scheme/DynamicScheme;)Lcom/materialkolor/dynamiccolor/DynamicColor;",
        0,
    ) {
        this.id = id
    }

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        id: Byte,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.id = id
    }

    constructor(receiver: Any?, id: Byte) : super(1, receiver, ownerOf(id), nameOf(id), signatureOf(id), 0) {
        this.id = id
    }

    /**
     * Ids 1 to 18 share one branch, negative ids and ids above 23 take the key-event branch, and
     * the rest have their own cases.
     */
    override fun invoke(p1: Any?): Any? = when (id.toInt()) {
        0 -> {
            // When p1 is true the state is only activated. When it is false, queued work is
            // launched first (if source is set), then the items and current are cleared and the
            // state is deactivated.
            val param = p1 as Boolean
            val state = receiver as PropertyState
            val handler = state.activeItems
            if (param) {
                state.onActivated()
            } else {
                if (state.source != null) {
                    val entries = handler.elements
                    val slots = handler.metadata
                    // Groups run from index 0 through limit, which is two less than the number of
                    // control words. With three words, groups 0 and 1 are visited.
                    val limit = slots.size - 2
                    // Walks the control bytes group by group and visits every occupied slot.
                    if (limit >= 0) {
                        var i = 0
                        do {
                            var word = slots[i]
                            // Groups that fail this mask test are skipped without reading their
                            // bytes.
                            if ((word.inv() shl 7) and word and -9187201950435737472L != -9187201950435737472L) {
                                // Evaluates to 8 while i is below limit and to 7 when i equals
                                // limit. With limit 1, group 0 reads 8 bytes and group 1 reads 7.
                                val nEmpty = 8 - (i - limit).inv().ushr(31)
                                for (j in 0 until nEmpty) {
                                    // A low byte below 128 marks a slot to drain. Its entry sits
                                    // at index i * 8 + j, so slot 3 of group 1 is entry 11.
                                    if (word and 255L < 128L) {
                                        val se = entries[(i shl 3) + j] as IncrementChange
                                        state.coroutineScope.launch(block = DrainLambda(state, se, null, 0))
                                    }
                                    word = word shr 8
                                }
                                // Only the last group reads fewer than 8 bytes, so this ends the
                                // walk there.
                                if (nEmpty != 8) break
                            }
                            if (i == limit) break
                            i++
                        } while (true)
                    }
                    // current is drained too, passing 1 instead of 0 as DrainLambda's final
                    // argument.
                    val acFor = state.current
                    if (acFor != null) {
                        state.coroutineScope.launch(block = DrainLambda(state, acFor, null, 1))
                    }
                }
                // The coroutines above already hold their entries, so clearing the collection and
                // current afterwards does not lose them.
                handler.clear()
                state.current = null
                state.onDeactivated()
            }
            Unit
        }
        in 1..18 -> {
            (receiver as DynamicSchemeColors).highestSurface(p1 as ColorContrastSpec)
        }
        // Finds, for each observer, the names of its watched tables that appear in p1 and calls
        // onInvalidated only when that set is non-empty. An entry with ids [4, 9] and p1 = {9}
        // gets a set holding tableNames[1].
        19 -> {
            val tables = p1 as Set<Any?>
            val holder = receiver as DatabaseHolder
            val lock = holder.lock
            lock.lock()
            val observers: List<Any?>
            // Observers are copied while the lock is held and notified after it is released. The
            // finally block frees the lock even if the copy throws.
            try {
                observers = (holder.observers.values as Iterable<*>).toList()
            } finally {
                lock.unlock()
            }
            for (item in observers) {
                val entry = item as TableObserverEntry
                val tableIds = entry.tableIds
                val invalidated: Set<Any?> =
                    if (tableIds.size != 0) {
                        if (tableIds.size != 1) {
                            buildSet<Any?> {
                                var index = 0
                                for (tableId in tableIds) {
                                    val next = index + 1
                                    if (tables.contains(tableId)) {
                                        add(entry.tableNames[index])
                                    }
                                    index = next
                                }
                            }
                        } else if (tables.contains(tableIds[0])) {
                            // An entry with a single table reuses its prepared set instead of
                            // building a new one.
                            entry.singleTableSet
                        } else {
                            emptySet()
                        }
                    } else {
                        emptySet()
                    }
                if (invalidated.isNotEmpty()) {
                    entry.observer.onInvalidated(invalidated)
                }
            }
            Unit
        }
        // Ids 20 and 21 run performAction or dismiss with p1 as the continuation. They return
        // COROUTINE_SUSPENDED when the call suspends and Unit when it finishes at once.
        20 -> {
            val actions = receiver as MessageActions
            val call: suspend () -> Any? = { actions.performAction() }
            val result = call.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            if (result !== COROUTINE_SUSPENDED) Unit else result
        }
        21 -> {
            val actions = receiver as MessageActions
            val call: suspend () -> Any? = { actions.dismiss() }
            val result = call.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            if (result !== COROUTINE_SUSPENDED) Unit else result
        }
        // Reads the menu controller from the holder's locals and launches the show-menu coroutine
        // only when one is present, passing the offset unpacked from p1.
        22 -> {
            val offset = (p1 as DelayRequest).packedValue
            val holder = receiver as ObservableStateHolder
            val menu = NodeLocals.currentValueOf(holder, MenuLocals.menuController) as MenuController?
            if (menu != null) {
                val request = MenuRequest(holder, offset)
                holder.coroutineScope.launch(block = ShowMenuLambda(holder, offset, menu, request, null))
            }
            Unit
        }
        // Adds p1 to the receiver's listeners.
        23 -> {
            (receiver as Event2).listeners.add(p1 as Function1<Any?, Any?>)
            Unit
        }
        else -> {
            // Returns whether the key event was consumed. A typed event becomes a code point
            // through the combiner. A key-down event of type 2 goes through the default key
            // mapping. Anything else is not consumed.
            val event = (p1 as MessageTextLambda).keyEvent
            val handler = receiver as KeyInputHandler
            val pending = handler.pendingEdit
            val editable = handler.editable
            val codePoint = if (KeyEventHelpers.isTypedEvent(event)) handler.keyCombiner.consume(event) else null
            val command =
                if (codePoint != null) {
                    InsertTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            var consumed = true
            if (command != null) {
                // Typed input is inserted only when the field is editable. Otherwise the event is
                // reported as not consumed so it can pass on.
                if (editable) {
                    handler.applyCommands(listOf(command))
                    // pending is cleared after a direct insert.
                    pending.value = null
                } else {
                    consumed = false
                }
            } else if (KeyEventTypes.typeOf(event) == 2) {
                val keyCommand = KeyMappings.defaultMapping.map(event)
                // Commands that edit text need an editable field, while other commands, such as
                // selection moves, run regardless.
                if (keyCommand != null && (!keyCommand.editsText || editable)) {
                    val handled = Ref.BooleanRef()
                    handled.element = true
                    val action = EditLambda(keyCommand, handler, handled, 14)
                    val value = handler.value
                    val editor = SelectionEditor(value, handler.mapping, handler.layoutState.currentLayout(), pending)
                    // The action works on a SelectionEditor built from the current value, mapping,
                    // layout and pending, and may set handled to false.
                    action.invoke(editor)
                    val sameSelection = TextRanges.areEqual(editor.selection, value.selection)
                    val text = editor.text
                    // onValueChange fires only when the selection or the text differs from the
                    // value the editor started from.
                    if (!sameSelection || text != value.text) {
                        handler.onValueChange.invoke(TextValue.copyDefault(value, text, editor.selection, 4))
                    }
                    // The edit state is marked changed even when the value stayed the same.
                    handler.editState.changed = true
                    consumed = handled.element
                } else {
                    consumed = false
                }
            } else {
                consumed = false
            }
            consumed
        }
    }

    /**
     * Reflective metadata for the receiver-and-id constructor. Id 21 names dismiss and id 22 names
     * tryShowContextMenu on ObservableStateHolder. Any other id names performAction, and every id
     * except 22 uses MessageActions as the owner.
     */
    private companion object {
        fun ownerOf(id: Byte): Class<*> = when (id.toInt()) {
            22 -> ObservableStateHolder::class.java
            else -> MessageActions::class.java
        }

        fun nameOf(id: Byte): String = when (id.toInt()) {
            21 -> "dismiss"
            22 -> "tryShowContextMenu"
            else -> "performAction"
        }

        fun signatureOf(id: Byte): String = when (id.toInt()) {
            21 -> "dismiss(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            22 -> "tryShowContextMenu-k-4lQ0M(J)V"
            else -> "performAction(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        }
    }
}
