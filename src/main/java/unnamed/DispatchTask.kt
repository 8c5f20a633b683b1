/*
 * Packs up to three untyped arguments and a byte tag into one no-argument function, so many
 * unrelated callbacks share a single class. Calling invoke switches on the tag, casts the stored
 * arguments to the types that branch expects, and runs its action, such as draining scroll
 * requests, hiding or expanding UI, merging text spans, unregistering a network callback,
 * filtering certificate lists, redrawing a layer outline, or forwarding to a named handler. A tag
 * whose arguments have the wrong types fails with a cast exception at invoke time, not at
 * construction. Any tag without its own branch falls through to the backup-inspection dismissal
 * handler.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

import io.github.dalbetor.relay.contract.model.ForwardCommonConfig
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import io.github.dalbetor.relay.engine.model.ScheduledTask
import io.github.dalbetor.relay.ui.backup.CloudBackupViewModel
import io.github.dalbetor.relay.ui.backup.onCloudBackupConfirm
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import io.github.dalbetor.relay.ui.home.settings.onBackupInspectionDismissed
import io.github.dalbetor.relay.ui.record.onBlacklistHitClick
import io.github.dalbetor.relay.ui.scheduled.onScheduledTaskSave
import io.github.dalbetor.relay.ui.sender.SenderTemplateEditorState
import io.github.dalbetor.relay.ui.sender.onSenderTemplateApply
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.uikit.entitlement.openEntitlementPage
import io.github.dalbetor.uikit.preference.notifyValueFromState
import io.github.dalbetor.uikit.preference.onPreferenceItemClick
import io.github.dalbetor.uikit.preference.openThemeDialog

import java.security.cert.Certificate
import java.security.cert.X509Certificate

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.internal.format.parser.AssignableField
import kotlinx.datetime.internal.format.parser.a

class DispatchTask : () -> Any? {
    /**
     * Chooses the branch in invoke; it is stored as a byte and widened to Int before matching.
     */
    val tag: Byte
    /**
     * The three argument fields have no fixed meaning; their types and roles depend entirely on
     * tag.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    // Only the fourth argument is kept; the third and fifth are ignored.
    constructor(
        node: DragNode,
        decay: FlingDecay,
        unusedSpec: ThemeSpec,
        spec: ThemeSpec,
        extraSpec: ThemeSpec,
    ) : this(node, decay, spec, 21.toByte())

    /**
     * The other constructors delegate here. Arguments are stored without checks, so a mismatch
     * with tag only shows when invoke casts them.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, tag: Byte) {
        this.tag = tag
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Accepts a fourth value and drops it, keeping only arg1 to arg3 and tag.
     */
    constructor(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        ignored: Any?,
        tag: Byte,
    ) : this(arg1, arg2, arg3, tag)

    /**
     * Branches return different things (Unit for side effects, true, or a newly built object), so
     * a caller must know what its tag yields.
     */
    override fun invoke(): Any? = when (tag.toInt()) {
        // Resumes pending bring-into-view waiters from the end of the list while their rects are
        // visible. It stops at the first rect still off-screen, then stores the computed scroll
        // for the session in the holder.
        11 -> {
            val responder = arg1 as BringIntoViewScroller
            val holder = arg2 as ScrollResultHolder
            val session = arg3 as ScrollSession
            val requests = responder.requests
            while (true) {
                val waiters = requests.payload as ObserverList
                if (waiters.size != 0) {
                    // Checks the last waiter. A null rect counts as visible, so that waiter is
                    // resumed without any scrolling.
                    val rect = (waiters.content[waiters.size - 1] as Waiter).block() as Rect2?
                    val visible = if (rect == null) true else responder.isRectVisible(rect)
                    if (!visible) break
                    // Removes that last waiter and resumes its continuation with success, so the
                    // suspended request returns Unit.
                    val current = requests.payload as ObserverList
                    (current.remove(current.size - 1) as Waiter).continuation.resumeWith(
                        Result.success(Unit)
                    )
                } else break
            }
            // When the focused rect is visible, focus tracking is switched off.
            if (responder.trackFocused) {
                val rect = responder.focusedRect() as Rect2?
                if (rect != null && responder.isRectVisible(rect)) {
                    responder.trackFocused = false
                }
            }
            holder.value = responder.computeScroll(session, 0L)
            Unit
        }
        // Acts only when the spec is visible. The hide runs in a launched coroutine, while the
        // shown flag is cleared at once without waiting for it.
        1 -> {
            val spec = arg1 as ColumnSpec
            val scope = arg2 as CoroutineScope
            val shown = arg3 as BooleanState
            if (spec.isVisible()) {
                scope.launch { spec.hide() }
                shown.value = false
            }
            Unit
        }
        4 -> {
            val flow = arg1 as ProgressFlow
            val scope = arg2 as CoroutineScope
            val target = arg3 as ProgressFlow
            // Expands the target only if the flow accepts the change to Expanded; the branch
            // returns true either way.
            if (flow.confirmChange(ProgressUpdate.Expanded) as Boolean) {
                scope.launch { target.expand() }
            }
            true
        }
        // Joins the spans already collected in the buffer with the spans the source has after the
        // last one's end.
        23 -> {
            val pending = arg1 as PendingStyle?
            val buffer = arg2 as TextBuffer
            val source = arg3 as SpanSource
            // With a pending style, the buffer advances by the distance from its position to that
            // style's offset, so collection stops there.
            if (pending != null) {
                buffer.advance(buffer.offsetOf(pending) - buffer.position)
            }
            val spans: List<Any?> = Spans.collect(buffer, null, buffer.position, null)
            val last = spans.lastOrNull() as Span?
            val end = last?.end
            var rest: List<Any?> = source.spansFrom(end)
            // When both parts exist, the first source span is rebuilt with the previous end as its
            // third argument. For example, if the last collected span ends at 10, the first source
            // span is rebuilt with 10 there.
            if (end != null && !rest.isEmpty()) {
                val first = rest.first() as Span
                rest = listOf(
                    Span(
                        first.start,
                        first.style,
                        end
                    )
                ) + rest.drop(1)
            }
            SpanResult(
                spans + rest,
                source.strings()
            )
        }
        // The typed constructor routes here. It sets the node's decay state and theme spec.
        21 -> {
            val node = arg1 as DragNode
            val decay = arg2 as FlingDecay
            val spec = arg3 as ThemeSpec
            node.decayState.value = decay
            node.themeSpec = spec
            Unit
        }
        // Unregisters only when the flag shows the callback was registered, because
        // unregisterNetworkCallback throws for a callback that is not registered.
        15 -> {
            val registered = arg1 as Ref.BooleanRef
            val manager = arg2 as ConnectivityManager
            val callback = arg3 as ConstraintNetworkCallback
            if (registered.element) {
                WorkLogger.getInstance().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister callback")
                manager.unregisterNetworkCallback(callback)
            }
            Unit
        }

        // Builds a list item provider over the derived content, with a key map limited to the
        // nearest range around the scroll position.
        17 -> {
            val derived = arg1 as DerivedValue
            val state = arg2 as LazyItemsState
            val itemScope = arg3 as ItemScope
            val content = derived.value as IntervalContent
            val keyMap = NearestRangeKeyMap(state.scrollPosition.nearestRange.value as IntRange, content)
            ListItemProvider(state, content, itemScope, keyMap)
        }

        // Runs the optional callback first, then performs feedback chosen by toggle ordinal: 0
        // gives 22, 1 gives 21, 2 gives 26.
        7 -> {
            val callbackState = arg1 as BooleanState
            val toggle = arg2 as ToggleState
            val feedbackState = arg3 as BooleanState
            (callbackState.value as (() -> Any?)?)?.invoke()
            val feedback = feedbackState.value as FeedbackSink
            (feedback as FeedbackSinkImpl).perform(
                when (toggle.ordinal) {
                    0 -> 22
                    1 -> 21
                    2 -> 26
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            Unit
        }

        // The listener is told of completion before the queue counter is decremented.
        0 -> {
            val listener = arg1 as Listener
            val queue = arg2 as RequestQueue
            val ref = arg3 as Ref.IntRef
            listener.onComplete()
            val counter = queue.state
            val expected = ref.element
            var current: Int
            // Decrements the count only while the generation in bits 27-30 still matches.
            do {
                // Retries until compareAndSet succeeds, so a concurrent change between get and set
                // is reread. For example, state 0x18000005 has generation 3; with expected 3 it
                // becomes 0x18000004, and otherwise it is written back unchanged.
                current = counter.get()
                val generation = current ushr 27 and 0x0000000f
                val decremented = current - 1
            } while (!counter.compareAndSet(current, if (generation == expected) decremented else current))
            Unit
        }
        // Gets or lazily creates the element's cache and the entry for key, clears the entry's
        // stale flag, and calls function with it. Later calls with the same key reuse that entry.
        19 -> {
            val function = arg1 as (Any?, Any?) -> Any?
            val ref = arg2 as Ref.ObjectRef<*>
            val key = arg3 as ScopeKey
            val element = ref.element as LayoutNodeHost
            var cache = element.cache
            if (cache == null) {
                cache = ScopeMap()
                element.cache = cache
            }
            var entry = cache.get(key)
            if (entry == null) {
                entry = ScopeEntry(element, key)
                cache.set(key, entry)
            }
            val scopeEntry = entry as ScopeEntry
            scopeEntry.stale = false
            function(scopeEntry, key)
            Unit
        }
        3 -> {
            val flow = arg1 as ProgressFlow
            val spec1 = arg2 as ThemeSpec
            val spec2 = arg3 as ThemeSpec
            flow.start = spec1
            flow.end = spec2
            Unit
        }
        12 -> {
            val target = arg1 as FocusTarget
            val toggle = arg2 as ExpandToggle
            val keyboard = arg3 as KeyboardController?
            // The anchor type is fixed, so both editable-only branches never run.
            if ("PrimaryNotEditable" == "PrimaryEditable") {
                FocusTarget.request(target)
            }
            // The toggle always runs, and the branch returns true regardless.
            toggle.invoke()
            if ("PrimaryNotEditable" == "PrimaryEditable" && keyboard != null) {
                (keyboard as DefaultKeyboardController).show()
            }
            true
        }
        // Reads the current factory and transform from their states. The page size comes from
        // calling the function, and a fractional number is truncated, so 2.7 becomes 2.
        16 -> {
            val factoryState = arg1 as BooleanState
            val transformState = arg2 as BooleanState
            val pageSize = arg3 as () -> Any?
            PagedFlowHolder(
                factoryState.value as Function4<Any?, Any?, Any?, Any?, Any?>,
                transformState.value as (Any?) -> Any?,
                (pageSize() as Number).toInt()
            )
        }
        // Uses the pinner's cleaner when one is set, and keeps the original list if it returns
        // null. Each certificate is then cast to X509Certificate, so a non-X509 entry throws
        // ClassCastException.
        6 -> {
            val pinner = arg1 as CertificateCheck
            var list = arg2 as List<*>
            val host = arg3 as String
            val cleaner = pinner.cleaner
            if (cleaner != null) {
                val cleaned = cleaner.clean(host, list)
                if (cleaned != null) {
                    list = cleaned
                }
            }
            (list as List<Certificate>).map { certificate -> certificate as X509Certificate }
        }

        // Returns null when no rect can be computed; otherwise returns the rect moved by the
        // negated offset.
        5 -> {
            val requester = arg1 as ScrollRequestNode
            val rect = ScrollRequestNode.computeRect(requester, arg2 as LayerHost, arg3 as BoundsSource)
            if (rect != null) {
                val responder = requester.responder
                // A placed size equal to -1L is passed to requireState before the offset is used.
                if (PackedIntPair.isSame(responder.placedSize, -1L)) {
                    Logger2.requireState(
                        "Expected BringIntoViewRequester to not be used before parents are placed."
                    )
                }
                // Flipping the sign bit of both packed 32-bit halves negates the offset.
                rect.translateBy(
                    responder.offsetFor(rect, responder.viewportSize(), 0L) xor ((0x80000000L shl 32) or 0x80000000L)
                )
            } else null
        }

        // Unlike tag 6, a missing cleaner throws NullPointerException, and the cleaner's result
        // for the URL host is returned as is.
        10 -> {
            val pinner = arg1 as CertificateCheck
            val source = arg2 as CertificateSource
            val address = arg3 as ServerAddress
            val cleaner = pinner.cleaner!!
            val chain = source.certificates()
            cleaner.clean(address.url.host, chain)
        }
        // This branch and several that follow only cast the three arguments and return the result
        // of a top-level handler.
        20 -> {
            openEntitlementPage(arg1 as Context,
                arg2 as String, arg3 as String)
        }

        14 -> {
            openThemeDialog(
                (arg1 as Int?),
                (arg2 as IntStateValue),
                (arg3 as BooleanState)
            )
        }

        9 -> {
            onCloudBackupConfirm(
                arg1 as CloudBackupViewModel,
                arg2 as BooleanState,
                arg3 as BooleanState
            )
        }
        8 -> {
            notifyValueFromState(
                (arg1 as List<Any?>),
                (arg2 as (Any?) -> Any?),
                (arg3 as IntStateValue)
            )
        }
        24 -> a(arg1, arg2, arg3 as AssignableField<Any?, Any?>)
        18 -> {
            LibXposedRuntimeBridge.invokeBridged(
                (arg1 as LibXposedRuntimeBridge),
                arg2,
                (arg3 as String)
            )
        }
        // Recomposes with the given change list and slot reader swapped in, node counts and
        // provider updates cleared, and the session marked inactive.
        13 -> {
            val driver = arg1 as CompositionDriver
            val changes = arg2 as ChangeList
            val reader = arg3 as SlotReader
            val session = driver.session
            val previousChanges = session.changes
            val previousReader = driver.reader
            val previousCounts = driver.nodeCounts
            val previousProviders = driver.providerUpdates
            // Every value was saved above, and the nested finally blocks restore each one even if
            // recompose throws.
            session.changes = changes
            driver.nodeCounts = null
            driver.providerUpdates = null
            try {
                driver.reader = reader
                val wasActive = session.active
                try {
                    session.active = false
                    driver.recompose(null, null)
                } finally {
                    session.active = wasActive
                }
            } finally {
                driver.reader = previousReader
                driver.nodeCounts = previousCounts
                driver.providerUpdates = previousProviders
                session.changes = previousChanges
            }
            Unit
        }
        2 -> {
            onBlacklistHitClick(
                (arg1 as (Any?) -> Any?),
                (arg2 as ReadSmsBlacklistHitData),
                (arg3 as BooleanState)
            )
        }

        27 -> {
        onScheduledTaskSave(
            (arg1 as (Any?, Any?) -> Any?),
            (arg2 as ScheduledTask),
            (arg3 as () -> Any?)
        )
        }

        28 -> {
            onSenderTemplateApply(
                (arg1 as (Any?) -> Any?),
                (arg2 as ForwardCommonConfig),
                (arg3 as SenderTemplateEditorState)
            )
        }

        // Runs the function on the shared scope, then compares the resulting shape, clip and
        // outline bounds with the values stored on the host. On any change it stores the new
        // values and, on later runs, may invalidate the layer.
        22 -> {
            var i = 0
            val function = arg1 as (Any?) -> Any?
            val host = arg2 as LayerHost
            val ref = arg3 as Ref.BooleanRef
            val scope = LayerHost.sharedScope
            function(scope)
            val areEqual = host.lastShape == scope.shape
            if (host.lastClip != scope.clip) {
                i = 1
            }
            val outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
            scope.outline = outline
            // Left true when the new outline bounds differ from the stored ones.
            ref.element = (host.lastBounds == outline?.bounds()).not()
            if (!areEqual || i != 0 || ref.element) {
                host.lastShape = scope.shape
                host.lastClip = scope.clip
                // A null outline stores Rect2.ZERO for both fields. Otherwise the rounded bounds
                // are the outline's integer bounds converted back to floats.
                host.lastBounds = scope.outline?.bounds() ?: Rect2.ZERO
                host.roundedBounds = scope.outline?.bounds()
                    ?.let { bounds -> RectMath.toIntBounds(bounds) }
                    ?.let { rounded ->
                        Rect2(
                            rounded.left.toFloat(),
                            rounded.top.toFloat(),
                            rounded.right.toFloat(),
                            rounded.bottom.toFloat()
                        )
                    }
                    ?: Rect2.ZERO
                // After the first run, the layer is invalidated when the clip flag changed, or
                // when clipping is on and the shape changed.
                if (host.initialized) {
                    if (i != 0) {
                        host.node.invalidateLayer()
                    } else {
                        if (host.lastClip && !areEqual) {
                            host.node.invalidateLayer()
                        }
                    }
                }
            }
            // Set only at the end, so the first invoke stores values but never invalidates the
            // layer.
            host.initialized = true
            Unit
        }
        26 -> {
            val picker = arg1 as ListPickerState
            val items = arg2 as List<*>
            val selection = arg3 as List<*>
            // Status is marked ready before the items and selection are published.
            picker.status.value = LoadStatus.READY
            picker.items.value = items
            picker.selection.value = selection
            Unit
        }

        25 -> {
            onPreferenceItemClick(
                (arg1 as String),
                (arg2 as (Any?) -> Any?),
                (arg3 as Style)
            )
        }
        else -> {
            // Also handles any tag value not matched above.
            onBackupInspectionDismissed(
                (arg1 as BooleanState),
                (arg2 as SettingsViewModel),
                (arg3 as BooleanState)
            )
        }
    }
}
