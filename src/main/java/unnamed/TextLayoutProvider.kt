/*
 * Produces text layouts as snapshot-aware state. getValue reads paragraph and measure inputs from
 * two policy-backed states and returns null until both are set. layoutText then merges the text's
 * spans with ranges read from its paragraph table. It returns the layout kept in the
 * LayoutSnapshot record when every input still matches, and otherwise looks in a shared result
 * cache before measuring. A freshly produced result is written back into the record with its
 * inputs so the next call can reuse it, and conflicting records always resolve to the applied one.
 */
package unnamed

import android.icu.text.DecimalFormatSymbols
import kotlin.math.ceil

class TextLayoutProvider : OverlayState, ValueSource {
    /**
     * Created on the first call that gets past the record check, from that call's font resolver,
     * locales, density and direction, then kept for every later call.
     */
    var layoutCache: MultiTypeHolder? = null
    val paragraphInputState = PolicyState(null, ParagraphInput.policy)
    val measureInputsState = PolicyState(null, MeasureInputs.policy)
    /**
     * Holds the inputs and result of the last recorded layout; the state setter casts, so any
     * other record type fails.
     */
    var record: LayoutSnapshot = LayoutSnapshot()

    override var state: StateRecord
        get() = record
        set(value) {
            record = value as LayoutSnapshot
        }

    override fun mergeState(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord,
    ): StateRecord {
        return applied
    }

    override fun getValue(): Any? {
        val p = paragraphInputState.getValue() as ParagraphInput? ?: return null
        val z = measureInputsState.getValue() as MeasureInputs? ?: return null
        return layoutText(p, z)
    }

    /**
     * Returns the last layout when the text and all measure inputs are unchanged. Otherwise the
     * layout is taken from the shared result cache or measured again, and the inputs are recorded
     * in the snapshot state.
     */
    fun layoutText(b: ParagraphInput, a: MeasureInputs): LayoutResult {
        val z = b.text.content()

        val spans = z.spans

        // Collect the ranges stored in the paragraph's packed table
        val paragraph = z.paragraph
        val d = paragraph?.ranges

        val list: ArrayList<Any?>? = if (paragraph == null || d == null) {
            null
        } else {
            val arrayList: ArrayList<Any?> = ArrayList<Any?>()
            val d2 = d.table
            if (d2.count != 0) {
                // Slots are visited every 4 keys starting at key 4, and the value for a slot sits
                // at m / 4. Slots whose key has the high sign bit set, or whose value is null, are
                // skipped.
                var m = 4
                while (true) {
                    if (m >= d2.keys.size) {
                        break
                    }
                    if (!BundleUtils.isHighSignSet(d2.keys.get(m))) {
                        val mapObject = d2.values.get(m / 4)
                        if (mapObject != null) {
                            // n packs a start in its high bits and an end in its low 31 bits;
                            // positions past d.boundary are moved back by d.shift(). Example: with
                            // boundary 10 and shift 3, a stored start 8 and end 15 give the range
                            // 8 to 12.
                            val n = d2.rangeAt(m)
                            val i = BundleUtils.getHighBits(n)
                            val highCapacity = if (i > d.boundary) i - d.shift() else i
                            val i2 = (n and 0x7fffffffL).toInt()
                            val highCapacity2 = if (i2 > d.boundary) i2 - d.shift() else i2
                            arrayList.add(SpanRange(mapObject, highCapacity, highCapacity2))
                        }
                    }
                    m += 4
                }
            }
            arrayList
        }

        // Null when neither source has ranges; otherwise the only non-empty source alone, or the
        // text's spans followed by the table ranges.
        val list2 = if ((spans == null || spans.isEmpty()) && (list == null || list.isEmpty())) {
            null
        } else if (spans == null || spans.isEmpty()) {
            list
        } else if (list == null || list.isEmpty()) {
            spans
        } else {
            buildList<Any?> {
                addAll(spans)
                addAll(list)
            }
        }

        val f = SnapshotRegistry.readable(state, this) as LayoutSnapshot
        val cachedResult = f.result
        if (cachedResult != null) {
            val lastText = f.text
            // Text is compared by content and spans by equality, so a new but equal span list
            // still matches; constraints are compared through Constraints.same.
            if (lastText != null && lastText.contentEquals(z) &&
                f.spans == list2 &&
                f.composition == z.composition &&
                f.minLines == b.minLines &&
                f.maxLines == b.maxLines &&
                f.layoutDirection == a.layoutDirection &&
                f.density == a.density.value() &&
                f.fontScale == a.density.fontScale() &&
                Constraints.same(f.constraints, a.constraints) &&
                f.fontResolver == a.fontResolver &&
                f.localeList == a.localeList) {
                val dVar = cachedResult.box
                // A layout with stale resolved fonts has to be measured again
                if (!dVar.layout.isDirty()) {
                    val lastStyle = f.style
                    // When same holds, identity or hasSameLayout on the span styles decides
                    // whether the cached result is returned unchanged. A null stored style forces
                    // a new layout.
                    val same = lastStyle?.matches(b.style) ?: false
                    val sameIncludingSpans =
                        lastStyle != null && (lastStyle === b.style || lastStyle.spanStyle.hasSameLayout(b.style.spanStyle))
                    if (same) {
                        if (sameIncludingSpans) {
                            return cachedResult
                        } else {
                            // Reuse the measured paragraphs with the current style
                            val paragraphSnapshot = cachedResult.snapshot
                            // This rebuilt result is returned at once, so neither the record nor
                            // the result cache learns of the new style.
                            return LayoutResult(
                                ParagraphSnapshot(
                                    paragraphSnapshot.text,
                                    b.style,
                                    paragraphSnapshot.placeholders,
                                    paragraphSnapshot.maxLineCount,
                                    paragraphSnapshot.softWrap,
                                    paragraphSnapshot.overflow,
                                    paragraphSnapshot.density,
                                    paragraphSnapshot.layoutDirection,
                                    paragraphSnapshot.fontResolver,
                                    paragraphSnapshot.localeList,
                                    paragraphSnapshot.constraints),
                                cachedResult.box,
                                cachedResult.pack
                            )
                        }
                    }
                }
            }
        }

        val multiTypeHolder = layoutCache ?: MultiTypeHolder(
            a.fontResolver,
            a.localeList,
            a.density,
            a.layoutDirection
        ).also { layoutCache = it }

        // Text direction follows the directionality of the locale's digits
        val resolvedStyle = if (b.localeDirection) {
            // The first locale of the span style is used, falling back to the first measure
            // locale. The first code point of its zero digit string sets the direction value: 2
            // for either right-to-left class and 1 otherwise.
            val styleLocales = b.style.spanStyle.localeList
            val locale = styleLocales?.locales?.get(0) ?: a.localeList.first()
            val directionality = Character.getDirectionality(
                Character.codePointAt(
                    DecimalFormatSymbols.getInstance(locale.platformLocale).digitStrings[0], 0))
            val layoutDirection = if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) 1 else 2
            b.style.merge(TextStyle(0L, 0L, null, 0L, 0, layoutDirection, 0L, 16711679))
        } else {
            b.style
        }

        // The string form of the chars, plus the merged ranges or no ranges, is the text that is
        // measured and used in the cache key.
        val paragraphText = ParagraphText(
            z.chars.toString(),
            list2 ?: emptyList()
        )

        // A set minLines flag limits layout to one line; otherwise the line count is unlimited.
        val maxLineCount = if (b.minLines) 1 else Int.MAX_VALUE

        // This snapshot both keys the shared cache and travels with the result; its placeholders
        // are always empty.
        val snapshot = ParagraphSnapshot(
            paragraphText,
            resolvedStyle,
            emptyList<Any?>(),
            maxLineCount,
            b.maxLines,
            1,
            a.density,
            a.layoutDirection,
            a.fontResolver,
            a.localeList,
            a.constraints
        )

        val resultCache = multiTypeHolder.cache as ResultCache?
        var cached: LayoutResult? = null
        // With an LRU the key is looked up there; without one, only the single last stored key can
        // hit. A hit whose layout is dirty counts as a miss.
        if (resultCache != null) {
            val key = CacheKey(snapshot)
            val lru = resultCache.lru as LruMap?
            cached = if (lru != null) {
                lru.get(key) as LayoutResult?
            } else if (resultCache.lastKey == key) {
                resultCache.lastResult as LayoutResult?
            } else {
                null
            }
            if (cached != null && cached.box.layout.isDirty()) {
                cached = null
            }
        }

        val result = if (cached != null) {
            // Cache hit - create new LayoutResult with updated pack
            val dVar = cached.box
            // The size is rounded up and packed with width in the high 32 bits and height in the
            // low 32 bits before PackedSize.pack applies the constraints. For example, a 120.3 by
            // 40 box packs as 121 and 40.
            val newMinWidth = ceil(dVar.width).toInt()
            val newMinHeight = ceil(dVar.height).toInt()
            val pVar = PackedSize.pack(
                a.constraints,
                (newMinWidth.toLong() shl 32) or (newMinHeight.toLong() and 0xffffffffL)
            )
            LayoutResult(
                snapshot,
                cached.box,
                pVar
            )
        } else {
            // Cache miss - layout and store
            val style = StyleResolver.resolveDefaults(resolvedStyle, a.layoutDirection)
            // The paragraph is built with the style after StyleResolver fills defaults for the
            // layout direction, and its preferred width drives the width chosen below.
            val constraints = ParagraphLayout(
                paragraphText,
                a.density,
                a.fontResolver,
                a.localeList,
                style,
                emptyList<Any?>(),
                b.maxLines
            )

            val minWidth = Constraints.minWidth(a.constraints)
            val over = when {
                // Width is bounded only when maxLines is set and the constraints bound the width.
                // Otherwise it is unbounded.
                b.maxLines && Constraints.maxWidth(a.constraints) != Int.MAX_VALUE -> Constraints.maxWidth(a.constraints)
                else -> Int.MAX_VALUE
            }

            // Width equals over when the minimum already reaches it; otherwise the preferred width
            // is rounded up and clamped. Example: min 0, maxLines set, max width 200 and preferred
            // width 250.2 give 200; with maxLines unset the same inputs give 251.
            val resultWidth = when {
                minWidth != over -> ceil(constraints.preferredWidth()).toInt().coerceIn(minWidth, over)
                else -> over
            }

            // Height is limited only by the incoming maximum; the width range runs from 0 to the
            // chosen width.
            val paragraphConstraints = ConstraintsFactory.create(
                0,
                resultWidth,
                0,
                Constraints.maxHeight(a.constraints)
            )

            val dVar =
                LayoutResultBox(constraints, paragraphConstraints, maxLineCount, 1)
            val minWidth2 = ceil(dVar.width).toInt()
            val minHeight2 = ceil(dVar.height).toInt()
            val pVar = PackedSize.pack(
                a.constraints,
                (minWidth2.toLong() shl 32) or (minHeight2.toLong() and 0xffffffffL)
            )

            val newResult = LayoutResult(
                snapshot,
                dVar,
                pVar
            )

            // Without an LRU the single last-entry slot is overwritten, so only the newest layout
            // stays cached.
            if (resultCache != null) {
                val lru = resultCache.lru as LruMap?
                if (lru != null) {
                    lru.put(CacheKey(snapshot), newResult)
                } else {
                    resultCache.lastKey = CacheKey(snapshot)
                    resultCache.lastResult = newResult
                }
            }

            newResult
        }

        // Record the inputs of the new result unless the current snapshot is read-only
        if (result != cachedResult) {
            // A result equal to cachedResult skips rewriting an unchanged record. The write goes
            // to a writable copy for the current snapshot under SnapshotRegistry.lock and is then
            // passed to notifyApplied. The unresolved input style is stored, so the next
            // comparison sees the caller's style rather than the locale-merged one.
            val bVar = SnapshotRegistry.current()
            if (!bVar.isReadOnly()) {
                val current = record
                synchronized(SnapshotRegistry.lock) {
                    val writable = SnapshotRegistry.writable(current, this, bVar) as LayoutSnapshot
                    writable.text = z
                    writable.spans = list2
                    writable.composition = z.composition
                    writable.minLines = b.minLines
                    writable.maxLines = b.maxLines
                    writable.style = b.style
                    writable.layoutDirection = a.layoutDirection
                    writable.density = a.densityValue
                    writable.fontScale = a.fontScaleValue
                    writable.constraints = a.constraints
                    writable.fontResolver = a.fontResolver
                    writable.localeList = a.localeList
                    writable.result = result
                }
                SnapshotRegistry.notifyApplied(bVar, this)
                return result
            }
        }

        return result
    }
}
