/*
 * Applies one of three edits to a TextFieldBuffer, using a start and end offset and the offset
 * mappings held by textState. Kind 0 sets a selection clamped to the text's mapped bounds. Kind 1
 * takes lengths before and after the cursor and applies selection ranges on each side of it. Any
 * other kind clears the composition and removes the mapped range. Offsets are mapped backward
 * before clamping and forward before they touch the buffer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class TextEditAction implements Function1 {
    public final byte kind;
    public final int startOffset;
    public final int endOffset;
    public final AlignmentLine textState;

    /**
     * This constructor fixes kind 0, the clamped selection edit.
     */
    public TextEditAction(AlignmentLine textState, int startOffset, int endOffset) {
        this.kind = 0;
        this.textState = textState;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke(Object input) {
        byte kind = this.kind;
        AlignmentLine state = textState;
        int end = endOffset;
        int start = startOffset;
        switch (kind) {
            case 0: {
                TextFieldBuffer buffer = (TextFieldBuffer) input;
                long whole = TextSelection2.range(0, buffer.text.length());
                TextMapping mapping = state.offsetMapping;
                // Maps the whole buffer back to untransformed offsets, giving the range that start
                // and end are clamped into.
                long bounds = mapping.mapBackward(whole);
                int min = TextRange.getMin(bounds);
                int max = TextRange.getMax(bounds);
                if (start < min) {
                    start = min;
                }
                // After this step max holds start clamped into [min, max]. With bounds 0..10,
                // start -3 gives 0 and start 15 leaves 10.
                if (start <= max) {
                    max = start;
                }
                int min1 = TextRange.getMin(bounds);
                int max1 = TextRange.getMax(bounds);
                if (end < min1) {
                    end = min1;
                }
                // end is clamped the same way; with bounds 0..10 and end 15, the selection becomes
                // 0..10, mapped forward.
                buffer.setSelection(mapping.mapForward(TextSelection2.range(max, end <= max1 ? end : max1)));
                return Unit.INSTANCE;
            }

            case 1: {
                TextMapping textMapping = state.textMapping;
                TextMapping mapping = state.offsetMapping;
                TextFieldBuffer buffer = (TextFieldBuffer) input;
                // start and end are read as lengths before and after the cursor, so negatives go
                // to Preconditions.requireArgument.
                if (start < 0 || end < 0) {
                    Preconditions.requireArgument(
                            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + start + " and " + end + " respectively.");
                }

                long selection = mapping.mapBackward(buffer.cursor);
                int cursorEnd = TextRange.getMax(selection);
                // Overflow is detected when the sum's sign differs from both operands. For
                // example, cursorEnd 2147483640 plus end 10 wraps negative.
                int sum = cursorEnd + end;
                // on overflow, clamp to the text length
                int afterEnd = ((cursorEnd ^ sum) & (end ^ sum)) < 0 ? textMapping.length() : sum;
                // The after range runs from the cursor end to afterEnd, capped at the text length.
                // With the cursor at 5, end 3 and length 20, it is 5..8.
                long after = mapping.mapForward(TextSelection2.range(TextRange.getMax(selection), Math.min(afterEnd, textMapping.length())));
                TextFieldUtils.setSelectionRange(buffer, TextRange.getMin(after), TextRange.getMax(after));
                int cursorStart = TextRange.getMin(selection);
                int difference = cursorStart - start;
                // The same sign test guards cursorStart minus start, and a negative start is
                // raised to 0. With the cursor at 5 and start 2, the range is 3..5.
                long before = mapping.mapForward(TextSelection2.range(Math.max(0, ((start ^ cursorStart) & (cursorStart ^ difference)) < 0 ? 0 : difference), TextRange.getMin(selection)));
                TextFieldUtils.setSelectionRange(buffer, TextRange.getMin(before), TextRange.getMax(before));
                return Unit.INSTANCE;
            }

            default: {
                TextFieldBuffer buffer = (TextFieldBuffer) input;
                TextRange composition = buffer.composition;
                EditableText text = buffer.text;

                // Any active composition is dropped before the text is changed.
                if (composition != null) {
                    buffer.setComposition(null);
                }

                // Negative offsets become 0 before the range is mapped forward.
                long range = TextSelection2.range(start < 0 ? 0 : start, end < 0 ? 0 : end);
                long mapped = state.offsetMapping.mapForward(range);
                // Both ends are forced into [0, text length]. A mapped range 3..7 on 5 characters
                // becomes 3..5.
                int from = RangesKt.coerceIn(TextRange.getMin(mapped), 0, text.length());
                int to = RangesKt.coerceIn(TextRange.getMax(mapped), 0, text.length());
                // Equal ends mean an empty range, and the buffer is left unchanged.
                if (from != to) {
                    if (from < to) {
                        buffer.replace(from, to, null);
                    } else {
                        buffer.replace(to, from, null);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor; the kind chooses the branch in invoke: 0 clamped selection, 1
     * around-cursor ranges, any other value deletion.
     */
    public TextEditAction(int startOffset, int endOffset, AlignmentLine textState, byte kind) {
        this.kind = kind;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.textState = textState;
    }
}
