/*
 * Implements one Function1 whose behaviour is picked by caseIndex from twenty-one bodies: cases 0
 * to 19 plus an else branch for every other index. Each body casts the three captures and the
 * argument to the types it needs. It then either works inline (clipping a draw around a label,
 * snapping a slider value, stepping frame-driven motion, moving a text selection for a key
 * command, filling a context menu) or hands everything to a static helper and returns that
 * helper's result. Cases share no state with each other. Within one instance, the Ref holders
 * among the captures carry values from one call to the next. The caller must pair caseIndex with
 * captures of exactly the types that case casts to, or the cast throws ClassCastException.
 */
package unnamed

import android.content.Context

import androidx.datastore.core.SimpleActor

import io.github.dalbetor.relay.android.data.db.dao.SenderDao_Impl
import io.github.dalbetor.relay.ui.home.settings.BackupSourceType
import io.github.dalbetor.relay.ui.home.settings.SettingsBackupCoordinatorKt
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenKt
import io.github.dalbetor.uikit.preference.PreferenceItemsKt

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt

// A single Function1 whose body is chosen by caseIndex; the three captures hold the values each body closes over.
@Suppress("UNCHECKED_CAST")
class SwitchingLambda2(
	@JvmField val captureOne: Any?,
	@JvmField val captureTwo: Any?,
	@JvmField val captureThree: Any?,
	@JvmField val caseIndex: Byte
) : Function1<Any?, Any?> {
	/**
	 * The return value depends on the case: Unit for side-effect bodies, a Boolean for cases 7 and
	 * 9, a newly built object for cases 2 and 10, and the helper's result for the forwarding
	 * cases. Non-null casts of arg throw when arg is null.
	 */
	override fun invoke(arg: Any?): Any? {
		when (caseIndex.toInt()) {
			0 -> {
				val labelSize = captureOne as LabelSizeSource
				val padding = captureTwo as PaddingInsets
				val aligner = captureThree as HorizontalAligner
				val drawer = arg as ContentDrawer
				// The packed size holds two floats, with the width in the high 32 bits and the
				// height in the low 32 bits. For example, a 40 by 12 label yields labelWidth 40f
				// here and labelHeight 12f below.
				val packedSize = (labelSize.invoke() as SizeBox).packedSize
				val labelWidth = Float.fromBits((packedSize shr 32).toInt())
				// A width of zero or less means there is no label to cut around, so the else
				// branch draws the content with no clip at all.
				if (labelWidth > 0.0f) {
					val scope = drawer as NodeDrawScope
					// This 4 dp gap is converted to pixels and widens the clip band on both sides
					// of the label.
					val outset = scope.toPx(4.0f)
					val canvasScope = scope.canvasScope
					val startPx = scope.toPx(padding.startPadding(scope.layoutDirection))
					val endPx = scope.toPx(padding.endPadding(scope.layoutDirection))
					// The aligner places the label inside the width left after removing both
					// paddings, and startPx shifts that position back into canvas coordinates. For
					// a 300 px canvas with 16 px paddings and a 40 px label, the aligner gets (40,
					// 268); a result of 0 gives labelStart 16.
					val labelStart = aligner.align(
						labelWidth.roundToInt(),
						(Float.fromBits((canvasScope.size() shr 32).toInt()) - startPx - endPx).roundToInt(),
						scope.layoutDirection
					) + startPx
					val halfWidth = labelWidth / 2.0f
					val labelCenter = labelStart + halfWidth
					// labelCenter minus halfWidth is labelStart again, so left is labelStart minus
					// the gap, clamped at the canvas edge. With labelStart 16 and a 4 px gap, left
					// is 12 and right is 16 + 40 + 4 = 60, clamped to the canvas width.
					val left = (labelCenter - halfWidth - outset).coerceAtLeast(0.0f)
					val right = (labelCenter + halfWidth + outset)
						.coerceAtMost(Float.fromBits((canvasScope.size() shr 32).toInt()))
					val labelHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
					// The band is centred on y = 0, so half of it lies above the canvas top and
					// half below.
					val top = -labelHeight / 2.0f
					val bottom = labelHeight / 2.0f
					val drawContext = canvasScope.drawContext
					// The size is read before save so that the restore in finally can put back
					// both the canvas state and the draw size.
					val previousSize = drawContext.currentSize()
					drawContext.canvas().save()
					try {
						(drawContext.transform as DrawTransform).clipRect(left, top, right, bottom, 0)
						scope.drawContent()
					} finally {
						// Running in finally keeps save and restore paired even when drawContent
						// throws.
						DrawContextUtils.restoreCanvas(drawContext, previousSize)
					}
				} else {
					(drawer as NodeDrawScope).drawContent()
				}
				return Unit
			}

			// Forwards the captures and the argument unchanged and returns the helper's result.
			1 -> return PreferenceItemsKt.onItemAction(
				captureOne as Function1<Any?, Any?>?,
				captureTwo as TextSource?,
				captureThree as SettingsStateCell?,
				arg as ActionData?
			)

			// Registers entry under key in the parent's table and returns a holder for it. A key
			// already in the table takes the other branch.
			2 -> {
				val parent = captureOne as KeyRegistry
				val key = captureTwo
				val entry = captureThree as KeyEntry?
				val table = parent.table
				val result: KeyedEntryHolder?
				if (!table.contains(key)) {
					// On a first registration, any entry for the key in parent.map is removed
					// before the table stores the new entry.
					parent.map.remove(key)
					table.set(key, entry)
					result = KeyedEntryHolder(parent, key, entry, 4.toByte())
				} else {
					// A repeated key goes to the helper with the key placed between the two
					// message parts; null is returned only if that call comes back normally.
					Preconditions2.throwArgumentWithTwoParts(key, "Key ", " was used multiple times ")
					result = null
				}
				return result
			}

			3 -> {
				val eb = captureOne as EventBuffer
				val bufferRule = captureTwo as SegmentRule?
				val containerRef = captureThree as Ref.BooleanRef
				val gestureEvent = arg as GestureEvent
				// This body only ever sets the shared flag to true and never clears it, so once
				// any event passes, the flag stays true for whoever reads the Ref.
				if (eb.accepts(gestureEvent.position, bufferRule)) {
					gestureEvent.consume()
					containerRef.element = true
				}
				return Unit
			}

			// Passes the SQL-side captures and the connection to the DAO helper and returns its
			// result.
			4 -> return SenderDao_Impl.executeForIds(
				captureOne as String?,
				captureTwo as List<*>?,
				captureThree as SenderDao_Impl?,
				arg as DbConnection?
			)

			// Forwards the selected backup source, together with the callback and the two state
			// cells, to the coordinator.
			5 -> return SettingsBackupCoordinatorKt.onBackupSourceSelected(
				captureOne as Function2<Any?, Any?, Any?>?,
				captureTwo as SettingsStateCell?,
				captureThree as SettingsStateCell?,
				arg as BackupSourceType?
			)

			// Receives the completion cause, which may be null, and passes it with the three
			// captures to the actor helper.
			6 -> {
				val onComplete = captureOne as Function1<Any, Unit>?
				val actor = captureTwo as SimpleActor<Any>?
				val onUndeliveredElement = captureThree as Function2<Any, Throwable?, Unit>?
				val cause = arg as Throwable?
				return SimpleActor.a(onComplete, actor, onUndeliveredElement, cause)
			}

			// Clamps the incoming value to the range, snaps it to a tick when steps exist, and
			// submits it. Returns true only when a new value was submitted.
			7 -> {
				val state = captureOne as OffsetState
				val onSubmitValue = captureTwo as Function1<Float, Unit>
				val invalidation = captureThree as Function0<Unit>?
				val fraction = arg as Float
				val range = state.valueRange
				// Values outside the range are pulled to the nearest end; for a range of 0 to 10,
				// an input of 12 becomes 10.
				var value = fraction.coerceIn(
					(range.start as Number).toFloat(),
					(range.endInclusive as Number).toFloat()
				)
				val steps = state.steps
				// With steps interior ticks, the range splits into steps + 1 segments. The loop
				// visits tick indices 0 through segments, which includes both ends.
				val segments = steps + 1
				// Snap to the nearest tick when the range is divided into steps
				if (steps > 0 && segments >= 0) {
					// The search starts with an unbounded distance to beat, so the first tick
					// always becomes the initial candidate.
					var minDistance = Float.MAX_VALUE
					var closestTick = value
					var index = 0
					while (true) {
						// Each tick lies index/segments of the way along the range. For 0 to 10
						// with 4 steps there are 5 segments, giving ticks 0, 2, 4, 6, 8 and 10.
						val stepValue = MathUtils.lerp(
							(range.start as Number).toFloat(),
							(range.endInclusive as Number).toFloat(),
							index.toFloat() / segments
						)
						val distance = stepValue - value
						// Because the test is <=, a tie goes to the later tick. An input of 5 sits
						// 1 away from both 4 and 6, so it snaps to 6, while 4.9 snaps to 4.
						if (abs(distance) <= minDistance) {
							minDistance = abs(distance)
							closestTick = stepValue
						}
						// The loop exits only after the last index has been tested, so the range
						// end is always a candidate.
						if (index == segments) {
							value = closestTick
							break
						}
						index++
					}
				}
				// The comparison is exact float equality. An unchanged value returns false without
				// calling the submit or invalidation callbacks.
				if (value == state.currentValue.floatValue()) {
					return false
				}
				// The new value is submitted before invalidation runs, so the invalidation
				// callback sees it already applied.
				onSubmitValue.invoke(value)
				invalidation?.invoke()
				return true
			}

			// Pushes a zero delta through the state using the submit lambda currently held in its
			// cell. If no drag is active afterward, it calls the finish lambda held in the other
			// cell. Both cells are read on each call, so the latest lambdas are used.
			8 -> {
				val state = captureOne as OffsetState
				val onSubmitValue = captureTwo as SettingsStateCell
				val confirmValueChange = captureThree as SettingsStateCell
				state.dispatchDelta(0.0f, onSubmitValue.value as Function1<Float, Unit>)
				if (!(state.isDragging.value as Boolean)) {
					(confirmValueChange.value as Function0<*>?)?.invoke()
				}
				return Unit
			}

			// Acts as a per-frame callback. A stored time of -1 marks the first frame, which only
			// records the timestamp and returns false.
			9 -> {
				val lastDrawNanos = captureOne as Ref.LongRef
				val dragState = captureTwo as DragState
				val postChange = captureThree as Function1<Float, Unit>
				val nanos = arg as Long
				val previousNanos = lastDrawNanos.element
				if (previousNanos == -1L) {
					lastDrawNanos.element = nanos
					return false
				}
				lastDrawNanos.element = nanos
				// Elapsed nanoseconds are converted to seconds; frames at 1_000_000_000 and
				// 1_016_000_000 give 0.016. The return value of advance decides whether the caller
				// keeps going.
				val running = dragState.advance((nanos - previousNanos) / 1_000_000_000f)
				// The value is posted after advance, so listeners get the position for this frame.
				postChange.invoke(dragState.currentValue.toFloat())
				return running
			}

			// Builds a new SwipeDismissState on each call from the edge argument and the three
			// captures.
			10 -> {
				val dismissValue = captureOne as FlingDecay?
				val confirmValueChange = captureTwo as Function1<Any?, Any?>?
				val onDismissed = captureThree as Function1<Any?, Any?>?
				val edge = arg as Edge?
				return SwipeDismissState(edge, dismissValue, confirmValueChange, onDismissed)
			}

			// Passes the cancellation source, the deferred, the completion source and the failure
			// cause to the task helper.
			11 -> return TasksKt.a(
				captureOne as CancellationSource?,
				captureTwo as Deferred<*>?,
				captureThree as CompletionSource?,
				arg as Throwable?
			)

			// Maps each selection value passed in. The style is swapped only when the previous
			// value equaled linkedRange and this value is a styled span covering exactly the same
			// start and end.
			12 -> {
				val previousMatched = captureOne as Ref.BooleanRef
				val linkedRange = captureTwo as TextSelection
				val replacementStyle = captureThree as TextSpanStyle?
				val value = arg as TextSelection
				val result: TextSelection
				if (previousMatched.element) {
					val text = value.text
					val end = value.end
					val start = value.start
					result = if (text is TextSpanStyle && start == linkedRange.start && end == linkedRange.end) {
						// When no replacement style was captured, a style built from empty
						// arguments is used in its place.
						TextSelection(
							replacementStyle ?: TextSpanStyle(
								0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
								null, 65535
							),
							start,
							end
						)
					} else {
						value
					}
				} else {
					result = value
				}
				// The flag is updated after the result is chosen, so it tells the next call
				// whether this value equaled linkedRange. The first call uses whatever the caller
				// stored.
				previousMatched.element = linkedRange == value
				return result
			}

			// Turns the command list into a new value through the command source. The active
			// session, if any, gets the value before onValue does.
			13 -> {
				val commandSource = captureOne as DragStartSource
				val onValue = captureTwo as DragEndSource
				val sessionRef = captureThree as Ref.ObjectRef<*>
				val commands = arg as List<*>?
				val session = sessionRef.element as DragSession?
				val newValue = commandSource.applyCommands(commands)
				session?.update(null, newValue)
				onValue.invoke(newValue)
				return Unit
			}

			// Applies one key command, chosen by its ordinal, to the prepared selection. Only
			// commands 44 and 45 write the consumed flag; every other ordinal leaves it as the
			// caller set it.
			14 -> {
				val command = captureOne as KeyCommand
				val handler = captureTwo as KeyInputHandler
				val consumed = captureThree as Ref.BooleanRef
				val edit = arg as PreparedSelection
				when (command.ordinal) {
					0 -> {
						// The cache is cleared before the cursor moves. The text-length check
						// leaves empty text untouched.
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							// A collapsed cursor moves one step. A selection instead collapses to
							// its left edge: the minimum in LTR text and the maximum in RTL text.
							// For example, 3..7 in LTR becomes 3..3.
							if (TextRangeUtils.isCollapsed(edit.selection)) {
								edit.moveCursorLeft()
							} else {
								val ltr = edit.isLtr()
								val range = edit.selection
								if (ltr) {
									val min = TextRangeUtils.min(range)
									edit.setSelection(min, min)
								} else {
									val max = TextRangeUtils.max(range)
									edit.setSelection(max, max)
								}
							}
						}
					}

					// Mirrors command 0 toward the right: a selection collapses to its maximum in
					// LTR text and its minimum in RTL text.
					1 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							if (TextRangeUtils.isCollapsed(edit.selection)) {
								edit.moveCursorRight()
							} else {
								val ltr = edit.isLtr()
								val range = edit.selection
								if (ltr) {
									val max = TextRangeUtils.max(range)
									edit.setSelection(max, max)
								} else {
									val min = TextRangeUtils.min(range)
									edit.setSelection(min, min)
								}
							}
						}
					}

					// Moves by a word, going to the next word in LTR text and the previous word in
					// RTL text. A null offset leaves the selection where it was.
					2 -> {
						val cache = edit.xCache
						cache.value = null
						val text = edit.text
						val plain = text.plainText
						val plainAgain = text.plainText
						if (plain.length > 0) {
							if (edit.isLtr()) {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.nextWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							} else {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.previousWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							}
						}
					}

					// Mirrors command 2, going to the previous word in LTR text and the next word
					// in RTL text.
					3 -> {
						val cache = edit.xCache
						cache.value = null
						val text = edit.text
						val plain = text.plainText
						val plainAgain = text.plainText
						if (plain.length > 0) {
							if (edit.isLtr()) {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.previousWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							} else {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.nextWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							}
						}
					}

					// Commands 4 to 7 go straight to the selection's own paragraph and line
					// movers, with no cache clear or empty check here.
					4 -> edit.moveCursorToNextParagraph()

					5 -> edit.moveCursorToPrevParagraph()

					6 -> edit.moveCursorToLineStart()

					7 -> edit.moveCursorToLineEnd()

					// Goes to the line start in LTR text and the line end in RTL text; command 9
					// does the reverse.
					8 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							if (edit.isLtr()) {
								edit.moveCursorToLineStart()
							} else {
								edit.moveCursorToLineEnd()
							}
						}
					}

					9 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							if (edit.isLtr()) {
								edit.moveCursorToLineEnd()
							} else {
								edit.moveCursorToLineStart()
							}
						}
					}

					// Moves up one line via the layout result. Without a layout, nothing changes.
					10 -> {
						if (edit.text.plainText.length > 0) {
							val layout = edit.layoutResult
							if (layout != null) {
								val target = edit.lineOffset(layout, -1)
								edit.setSelection(target, target)
							}
						}
					}

					11 -> {
						if (edit.text.plainText.length > 0) {
							val layout = edit.layoutResult
							if (layout != null) {
								val target = edit.lineOffset(layout, 1)
								edit.setSelection(target, target)
							}
						}
					}

					// These ordinals change nothing but still return Unit.
					12, 48 -> {
					}

					// Commands 13 and 14 move by a page through pageLayout, doing nothing when it
					// is absent.
					13 -> {
						if (edit.text.plainText.length > 0) {
							val page = edit.pageLayout
							if (page != null) {
								val target = edit.pageOffset(page, -1)
								edit.setSelection(target, target)
							}
						}
					}

					14 -> {
						if (edit.text.plainText.length > 0) {
							val page = edit.pageLayout
							if (page != null) {
								val target = edit.pageOffset(page, 1)
								edit.setSelection(target, target)
							}
						}
					}

					// Commands 15 and 16 put the cursor at offset 0 or at the text length. For 10
					// characters, command 16 gives 10..10.
					15 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							edit.setSelection(0, 0)
						}
					}

					16 -> {
						edit.xCache.value = null
						val text = edit.text
						if (text.plainText.length > 0) {
							val length = text.plainText.length
							edit.setSelection(length, length)
						}
					}

					// Commands 17 to 19 go to the handler's selection actions instead of changing
					// the selection here.
					17 -> handler.selectionActions.copy(false)

					18 -> handler.selectionActions.paste()

					19 -> handler.selectionActions.cut()

					// Commands 20 to 25 each pass a different EditCommandLambda tag to
					// deleteCommands. The handler applies the result only when it is not null.
					20 -> {
						val commands = edit.deleteCommands(EditCommandLambda(6.toByte()))
						if (commands != null) {
							handler.applyCommands(commands)
						}
					}

					21 -> {
						val commands = edit.deleteCommands(EditCommandLambda(7.toByte()))
						if (commands != null) {
							handler.applyCommands(commands)
						}
					}

					22 -> {
						val commands = edit.deleteCommands(EditCommandLambda(8.toByte()))
						if (commands != null) {
							handler.applyCommands(commands)
						}
					}

					23 -> {
						val commands = edit.deleteCommands(EditCommandLambda(9.toByte()))
						if (commands != null) {
							handler.applyCommands(commands)
						}
					}

					24 -> {
						val commands = edit.deleteCommands(EditCommandLambda(10.toByte()))
						if (commands != null) {
							handler.applyCommands(commands)
						}
					}

					25 -> {
						val commands = edit.deleteCommands(EditCommandLambda(11.toByte()))
						if (commands != null) {
							handler.applyCommands(commands)
						}
					}

					// Selects from 0 to the text length.
					26 -> {
						edit.xCache.value = null
						val text = edit.text
						if (text.plainText.length > 0) {
							edit.setSelection(0, text.plainText.length)
						}
					}

					// Commands 27 to 42 repeat the movement of an earlier command and then call
					// applySelectionMovement. Commands 27 and 28 move one step directly, without
					// the collapse handling of commands 0 and 1.
					27 -> {
						edit.moveCursorLeft()
						edit.applySelectionMovement()
					}

					28 -> {
						edit.moveCursorRight()
						edit.applySelectionMovement()
					}

					29 -> {
						if (edit.text.plainText.length > 0) {
							val layout = edit.layoutResult
							if (layout != null) {
								val target = edit.lineOffset(layout, -1)
								edit.setSelection(target, target)
							}
						}
						edit.applySelectionMovement()
					}

					30 -> {
						if (edit.text.plainText.length > 0) {
							// As in command 11, a missing layout skips the move, but
							// applySelectionMovement still runs afterward.
							val layout = edit.layoutResult
							if (layout != null) {
								val target = edit.lineOffset(layout, 1)
								edit.setSelection(target, target)
							}
						}
						edit.applySelectionMovement()
					}

					31 -> {
						if (edit.text.plainText.length > 0) {
							val page = edit.pageLayout
							if (page != null) {
								val target = edit.pageOffset(page, -1)
								edit.setSelection(target, target)
							}
						}
						edit.applySelectionMovement()
					}

					32 -> {
						if (edit.text.plainText.length > 0) {
							val page = edit.pageLayout
							if (page != null) {
								val target = edit.pageOffset(page, 1)
								edit.setSelection(target, target)
							}
						}
						edit.applySelectionMovement()
					}

					33 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							edit.setSelection(0, 0)
						}
						edit.applySelectionMovement()
					}

					34 -> {
						edit.xCache.value = null
						val text = edit.text
						if (text.plainText.length > 0) {
							val length = text.plainText.length
							edit.setSelection(length, length)
						}
						edit.applySelectionMovement()
					}

					35 -> {
						val cache = edit.xCache
						cache.value = null
						val text = edit.text
						val plain = text.plainText
						val plainAgain = text.plainText
						if (plain.length > 0) {
							// Same word direction as command 3: previous word in LTR text, next
							// word in RTL text.
							if (edit.isLtr()) {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.previousWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							} else {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.nextWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							}
						}
						edit.applySelectionMovement()
					}

					36 -> {
						val cache = edit.xCache
						cache.value = null
						val text = edit.text
						val plain = text.plainText
						val plainAgain = text.plainText
						if (plain.length > 0) {
							// Same word direction as command 2: next word in LTR text, previous
							// word in RTL text.
							if (edit.isLtr()) {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.nextWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							} else {
								cache.value = null
								if (plainAgain.length > 0) {
									val offset = edit.previousWordOffset()
									if (offset != null) {
										val position = offset.toInt()
										edit.setSelection(position, position)
									}
								}
							}
						}
						edit.applySelectionMovement()
					}

					37 -> {
						edit.moveCursorToNextParagraph()
						edit.applySelectionMovement()
					}

					38 -> {
						edit.moveCursorToPrevParagraph()
						edit.applySelectionMovement()
					}

					39 -> {
						edit.moveCursorToLineStart()
						edit.applySelectionMovement()
					}

					40 -> {
						edit.moveCursorToLineEnd()
						edit.applySelectionMovement()
					}

					41 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							// Same direction rule as command 8, followed by
							// applySelectionMovement.
							if (edit.isLtr()) {
								edit.moveCursorToLineStart()
							} else {
								edit.moveCursorToLineEnd()
							}
						}
						edit.applySelectionMovement()
					}

					42 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							if (edit.isLtr()) {
								edit.moveCursorToLineEnd()
							} else {
								edit.moveCursorToLineStart()
							}
						}
						edit.applySelectionMovement()
					}

					// Collapses the selection onto its end while keeping that end's offset.
					43 -> {
						edit.xCache.value = null
						if (edit.text.plainText.length > 0) {
							// The low 32 bits of the packed selection hold its end
							val end = (edit.selection and 0xffffffffL).toInt()
							edit.setSelection(end, end)
						}
					}

					// Multi-line fields get a newline inserted. Single-line fields run the IME
					// action instead, and its result becomes the consumed flag.
					44 -> {
						if (!handler.singleLine) {
							handler.applyCommands(listOf(CommitTextCommand("\n", 1)))
						} else {
							val valueHandler = handler.fieldState.valueHandler
							val imeAction = handler.imeAction
							consumed.element = valueHandler.owner.actionRunner.runAction(imeAction)
						}
					}

					// A tab is inserted only in multi-line fields. Single-line fields report the
					// key as not consumed.
					45 -> {
						if (!handler.singleLine) {
							handler.applyCommands(listOf(CommitTextCommand("\t", 1)))
						} else {
							consumed.element = false
						}
					}

					// The current value is recorded first, so an undo needs at least two entries.
					// With undo stack A then B (B on top), B moves to the redo stack, storedSize
					// drops by B's text length, and A is emitted.
					46 -> {
						handler.undoHistory.record(EditorValue.copyWith(edit.originalValue, edit.text, edit.selection, 4))
						val history = handler.undoHistory
						val top = history.undoTop
						val below = top?.next as StackEntry?
						val restored: EditorValue?
						if (top != null && below != null) {
							history.undoTop = below
							history.storedSize -= (top.value as EditorValue).text.plainText.length
							val undone = top.value as EditorValue
							val redoTop = history.redoTop
							history.redoTop = StackEntry(redoTop, undone, 17.toByte())
							restored = below.value as EditorValue
						} else {
							restored = null
						}
						if (restored != null) {
							handler.onValueChange.invoke(restored)
						}
					}

					// Redo pops the top redo entry, pushes it onto the undo stack, adds its text
					// length to storedSize, and emits it. An empty redo stack changes nothing.
					47 -> {
						val history = handler.undoHistory
						val top = history.redoTop
						val restored: EditorValue?
						if (top != null) {
							history.redoTop = top.next as StackEntry?
							val redone = top.value as EditorValue
							val undoTop = history.undoTop
							history.undoTop = StackEntry(undoTop, redone, 17.toByte())
							val storedSize = history.storedSize
							history.storedSize = redone.text.plainText.length + storedSize
							restored = top.value as EditorValue
						} else {
							restored = null
						}
						if (restored != null) {
							handler.onValueChange.invoke(restored)
						}
					}

					else -> {
						// An ordinal with no branch is reported, and this path returns null rather
						// than Unit.
						Errors.noWhenBranchMatched()
						return null
					}
				}
				return Unit
			}

			// Fills the field's context menu, with separators before and after. Each click action
			// is built whether or not its item is shown, and an item is added only when its
			// condition holds.
			15 -> {
				val fieldState = captureOne as FieldSelectionState
				val scope = captureTwo as CoroutineScope?
				val context = captureThree as Context
				val builder = arg as ContextMenuBuilder
				builder.addSeparator()
				val items = builder.items

				// Cut needs a non-collapsed selection, an editable field and clipboard access.
				// Copy below drops the editable requirement.
				val canCut = !TextRangeUtils.isCollapsed(fieldState.textValue().selection) &&
					fieldState.isEditable() && fieldState.clipboardAccess != null
				val cutTask = FieldActionTask(fieldState, null, 1.toByte())
				val cutLaunch = LaunchAction(scope, cutTask, 2.toByte())
				val cutResources = context.resources
				val cutClick = MenuClickAction(cutLaunch, null, 15.toByte())
				if (canCut) {
					val label = cutResources.getString(android.R.string.cut)
					items.add(ContextMenuItem(ContextMenuKeys.cut, label, android.R.attr.actionModeCutDrawable, cutClick))
				}

				val canCopy = !TextRangeUtils.isCollapsed(fieldState.textValue().selection) &&
					fieldState.clipboardAccess != null
				val copyTask = FieldActionTask(fieldState, null, 2.toByte())
				val copyLaunch = LaunchAction(scope, copyTask, 2.toByte())
				val copyResources = context.resources
				val copyClick = MenuClickAction(copyLaunch, null, 15.toByte())
				if (canCopy) {
					val label = copyResources.getString(android.R.string.copy)
					items.add(ContextMenuItem(ContextMenuKeys.copy, label, android.R.attr.actionModeCopyDrawable, copyClick))
				}

				// Paste needs an editable field, a true canPasteState and clipboard access. It
				// does not depend on the selection.
				val canPaste = fieldState.isEditable() && (fieldState.canPasteState.value as Boolean) &&
					fieldState.clipboardAccess != null
				val pasteTask = FieldActionTask(fieldState, null, 3.toByte())
				val pasteLaunch = LaunchAction(scope, pasteTask, 2.toByte())
				val pasteResources = context.resources
				val pasteClick = MenuClickAction(pasteLaunch, null, 15.toByte())
				if (canPaste) {
					val label = pasteResources.getString(android.R.string.paste)
					items.add(ContextMenuItem(ContextMenuKeys.paste, label, android.R.attr.actionModePasteDrawable, pasteClick))
				}

				// Select all is hidden when the selection already spans the whole text; with 10
				// characters, a selection of 0..10 hides it.
				val canSelectAll = TextRangeUtils.length(fieldState.textValue().selection) !=
					fieldState.textValue().text.plainText.length
				val selectAllAfter = FieldAction(fieldState, 0.toByte())
				val selectAllAction = FieldAction(fieldState, 1.toByte())
				val selectAllResources = context.resources
				val selectAllClick = MenuClickAction(selectAllAction, selectAllAfter, 15.toByte())
				if (canSelectAll) {
					val label = selectAllResources.getString(android.R.string.selectAll)
					items.add(
						ContextMenuItem(ContextMenuKeys.selectAll, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick)
					)
				}

				// Autofill is offered only for an editable field with a collapsed selection.
				val canAutofill = fieldState.isEditable() && TextRangeUtils.isCollapsed(fieldState.textValue().selection)
				val autofillAction = FieldAction(fieldState, 2.toByte())
				val autofillResources = context.resources
				val autofillClick = MenuClickAction(autofillAction, null, 15.toByte())
				if (canAutofill) {
					val label = autofillResources.getString(android.R.string.autofill)
					items.add(ContextMenuItem(ContextMenuKeys.autofill, label, 0, autofillClick))
				}
				builder.addSeparator()
				return Unit
			}

			// Starts a cursor-handle drag. The start point is the centre of the cursor bounds, and
			// the accumulated distance resets to zero.
			16 -> {
				val dragStart = captureOne as Ref.LongRef
				val manager = captureTwo as SelectionController
				val dragDistance = captureThree as Ref.LongRef
				dragStart.element = RectUtils.centerOf(manager.layoutState().cursorBounds())
				dragDistance.element = 0L
				manager.setDragging(true)
				val coordinates = manager.layoutCoordinates()
				// Packed offset with both coordinates NaN when there are no coordinates
				val position = if (coordinates != null) coordinates.localToWindow(0L) else 9205357640488583168L
				manager.dragPosition.value = PackedOffset(position)
				// The handle drag update uses the start point just stored, not the window
				// position.
				manager.updateHandleDrag(DragHandle.Cursor, dragStart.element)
				return Unit
			}

			// Handles a tap. Focus is requested before anything else, and an unenabled or
			// read-only controller stops there.
			17 -> {
				val requestFocus = captureOne as FocusRequestAction
				val manager = captureTwo as SelectionController
				val showKeyboard = captureThree as KeyboardShowAction
				val tapOffset = arg as PackedOffset
				requestFocus.invoke()
				val enabled = manager.enabled
				val mapper = manager.offsetMapper
				if (enabled && manager.editable) {
					// The keyboard is shown only when the field is not focused yet, and the
					// toolbar only when there is text.
					if (!manager.focused) {
						showKeyboard.invoke()
						if (manager.textState.currentValue().text.length > 0) {
							manager.setToolbarVisible(true)
						}
					}
					manager.setHandleState(HandleMode.None)
					// The tap position is mapped to a text offset, and the selection collapses
					// there.
					manager.updateValue(SelectionUtils.collapsedAt(mapper, mapper.offsetAt(tapOffset.packedOffset)))
				}
				return Unit
			}

			// Builds the same menu layout as case 15, but reads its conditions from the selection
			// controller. Each click action also carries the handle mode to set.
			18 -> {
				val manager = captureOne as SelectionController
				val scope = captureTwo as CoroutineScope?
				val context = captureThree as Context
				val builder = arg as ContextMenuBuilder
				builder.addSeparator()
				val items = builder.items

				val canCut = !TextRangeUtils.isCollapsed(manager.textState.currentValue().selection) && manager.isWritable()
				val cutTask = SelectionActionTask(manager, null, 0.toByte())
				val cutLaunch = LaunchAction(scope, cutTask, 3.toByte())
				val noneMode = HandleMode.None
				val cutResources = context.resources
				val cutClick = MenuItemAction(cutLaunch, null, manager, noneMode, 21.toByte())
				if (canCut) {
					val label = cutResources.getString(android.R.string.cut)
					items.add(ContextMenuItem(ContextMenuKeys.cut, label, android.R.attr.actionModeCutDrawable, cutClick))
				}

				val collapsed = TextRangeUtils.isCollapsed(manager.textState.currentValue().selection)
				val copyTask = SelectionActionTask(manager, null, 1.toByte())
				val copyLaunch = LaunchAction(scope, copyTask, 3.toByte())
				val copyResources = context.resources
				val copyClick = MenuItemAction(copyLaunch, null, manager, noneMode, 21.toByte())
				// Copy here depends only on the selection being non-collapsed.
				if (!collapsed) {
					val label = copyResources.getString(android.R.string.copy)
					items.add(ContextMenuItem(ContextMenuKeys.copy, label, android.R.attr.actionModeCopyDrawable, copyClick))
				}

				val canPaste: Boolean
				// Paste needs a writable field with clipboard content. When content is missing,
				// onClipboardCheck runs and paste stays hidden for this build of the menu.
				if (manager.isWritable()) {
					if (manager.clipboardState.hasContent) {
						canPaste = true
					} else {
						manager.onClipboardCheck?.invoke()
						canPaste = false
					}
				} else {
					canPaste = false
				}
				val pasteTask = SelectionActionTask(manager, null, 2.toByte())
				val pasteLaunch = LaunchAction(scope, pasteTask, 3.toByte())
				val pasteResources = context.resources
				val pasteClick = MenuItemAction(pasteLaunch, null, manager, noneMode, 21.toByte())
				if (canPaste) {
					val label = pasteResources.getString(android.R.string.paste)
					items.add(ContextMenuItem(ContextMenuKeys.paste, label, android.R.attr.actionModePasteDrawable, pasteClick))
				}

				val textState = manager.textState
				val canSelectAll = TextRangeUtils.length(textState.currentValue().selection) !=
					textState.currentValue().text.length
				val selectionMode = HandleMode.Selection
				// Select all uses the Selection handle mode, while the other items use None.
				val selectAllAfter = SelectionAction(manager, 7.toByte())
				val selectAllAction = SelectionAction(manager, 8.toByte())
				val selectAllResources = context.resources
				val selectAllClick = MenuItemAction(selectAllAction, selectAllAfter, manager, selectionMode, 21.toByte())
				if (canSelectAll) {
					val label = selectAllResources.getString(android.R.string.selectAll)
					items.add(
						ContextMenuItem(ContextMenuKeys.selectAll, label, android.R.attr.actionModeSelectAllDrawable, selectAllClick)
					)
				}

				val canAutofill = manager.isWritable() && TextRangeUtils.isCollapsed(manager.textState.currentValue().selection)
				val autofillAction = SelectionAction(manager, 9.toByte())
				val autofillResources = context.resources
				val autofillClick = MenuItemAction(autofillAction, null, manager, noneMode, 21.toByte())
				if (canAutofill) {
					val label = autofillResources.getString(android.R.string.autofill)
					items.add(ContextMenuItem(ContextMenuKeys.autofill, label, 0, autofillClick))
				}
				builder.addSeparator()
				return Unit
			}

			// Drives a scroll from an animation frame, moving the position by the change in
			// animated value since the last frame.
			19 -> {
				val lastValue = captureOne as Ref.FloatRef
				val scrollPosition = captureTwo as ScrollPosition
				val lastVelocity = captureThree as Ref.FloatRef
				val frame = arg as AnimationFrame
				val valueState = frame.valueState
				val delta = (valueState.value as Number).toFloat() - lastValue.element
				val before = scrollPosition.offsetState.floatValue()
				scrollPosition.updateOffset(before + delta)
				// The applied amount is read back, since the scroll position may move less than
				// requested.
				val applied = scrollPosition.offsetState.floatValue() - before
				// The last value tracks the animation rather than the scroll, so the next delta
				// does not add up shortfalls.
				lastValue.element = (valueState.value as Number).toFloat()
				lastVelocity.element = (frame.velocity() as Number).toFloat()
				// Stop the animation once the position no longer follows it
				if (abs(delta - applied) > 0.5f) {
					frame.cancel()
				}
				return Unit
			}

			else -> return VerificationSettingsScreenKt.onValidationResult(
				captureOne as Context?,
				captureTwo as SettingsStateCell?,
				captureThree as SettingsStateCell?,
				arg as ValidationResult?
			)
		}
	}
}
