/*
 * Zero-argument action bound to a text-field editor r84; actionType, fixed at construction, picks
 * one of ten behaviours. Cases 0 to 2 forward to editor methods, and case 3 computes a rectangle
 * around the cursor or selection. Cases 4, 5 and 7 return state, and 6, 8 and the default perform
 * edits or callbacks and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldActionLambda implements Function0 {
    public final byte actionType;
    public final r84 editor;

    public TextFieldActionLambda(r84 editor, byte actionType) {
        this.actionType = actionType;
        this.editor = editor;
    }

    @Override
    public final Object invoke() {
        byte kind = this.actionType;
        r84 editor = this.editor;
        switch (kind) {
            case 0:
                // Cases 0 and 1 differ only in the first flag passed to q.
                return editor.q(true, false);
            case 1:
                return editor.q(false, false);
            case 2:
                return editor.k(false).a;
            case 3: {
                sf4 session = editor.a;
                // When ba4.d reports the selection as collapsed, the focus state must be Cursor;
                // otherwise it must be Selection, for the rectangle to be computed.
                boolean isCollapsed = ba4.d(session.f().v);
                au2 focusState = editor.t;
                boolean isPressed = isCollapsed
                    ? (qa4) focusState.getValue() == qa4.Cursor
                    : (qa4) focusState.getValue() == qa4.Selection;
                i73 visibleRect = null;
                // The rectangle is also computed only when editor.m() is null and the flag in
                // editor.l is true; failing any check returns null.
                if (isPressed && editor.m() == null && ((Boolean) editor.l.getValue()).booleanValue()) {
                    bp1 layoutCoordinates = editor.r();
                    if (layoutCoordinates != null) {
                        i73 localRect = km3.b(layoutCoordinates);
                        // iconRect is built from the field's own layout bounds, and the handle
                        // rectangle is later tested against it.
                        i73 iconRect = ir5.a(layoutCoordinates.s0(localRect.f()), localRect.e());
                        bp1 textLayoutCoordinates = editor.r();
                        if (textLayoutCoordinates != null) {
                            long selection = session.f().v;
                            i73 staticHandle;
                            // A collapsed selection uses the cursor rectangle; a range builds a
                            // box from both handle offsets.
                            if (ba4.d(selection)) {
                                i73 cursorRect = editor.l();
                                staticHandle = ir5.a(textLayoutCoordinates.s0(cursorRect.f()), cursorRect.e());
                            } else {
                                long startHandleOffset = textLayoutCoordinates.s0(editor.p(true));
                                long endHandleOffset = textLayoutCoordinates.s0(editor.p(false));
                                r94 textLayoutResult = editor.b.d();
                                if (textLayoutResult == null) {
                                    // Without a text layout result the fallback i73.e is used.
                                    staticHandle = i73.e;
                                } else {
                                    // Offsets are two floats packed in a long: x in the high bits, y in the low bits.
                                    float startY = Float.intBitsToFloat((int) (textLayoutCoordinates.s0(Float.floatToRawIntBits(
                                        textLayoutResult.c((int) (selection >> 32)).b) & 0xffffffffL) & 0xffffffffL));
                                    float endY = Float.intBitsToFloat((int) (textLayoutCoordinates.s0(Float.floatToRawIntBits(
                                        textLayoutResult.c((int) (selection & 0xffffffffL)).b) & 0xffffffffL) & 0xffffffffL));
                                    float startX = Float.intBitsToFloat((int) (startHandleOffset >> 32));
                                    float endX = Float.intBitsToFloat((int) (endHandleOffset >> 32));
                                    float left = Math.min(startX, endX);
                                    float right = Math.max(Float.intBitsToFloat((int) (startHandleOffset >> 32)), Float.intBitsToFloat((int) (endHandleOffset >> 32)));
                                    // Handles at the same x, say both at 10, would give zero
                                    // width; right becomes 11 so the box keeps a width of 1.
                                    if (left == right) {
                                        right += 1.0f;
                                    }
                                    float top = Math.min(startY, endY);
                                    // The top comes from the line positions, but the bottom comes
                                    // from the larger handle y.
                                    float bottom = Math.max(Float.intBitsToFloat((int) (startHandleOffset & 0xffffffffL)), Float.intBitsToFloat((int) (endHandleOffset & 0xffffffffL)));
                                    staticHandle = new i73(left, top, right, bottom);
                                }
                            }
                            // visibleRect is set only when staticHandle.i(iconRect) is true;
                            // otherwise the case returns null.
                            if (staticHandle.i(iconRect)) {
                                visibleRect = staticHandle.g(iconRect);
                            }
                        } else {
                            bj1.d("textLayoutCoordinates should not be null.");
                            ho0.b();
                        }
                    }
                }
                return visibleRect;
            }
            case 4:
                return (i73) editor.y.getValue();
            case 5:
                return editor.a.f();
            case 6: {
                editor.b();
                return Unit.INSTANCE;
            }
            case 7:
                // Returns the inverse of the flag held in editor.u.
                return Boolean.valueOf(!((Boolean) editor.u.getValue()).booleanValue());
            case 8: {
                sf4 session = editor.a;
                x84 editPrivate = session.a;
                pj1 edits = session.b;
                a64 mergePolicy = a64.MergeIfPossible;
                // The steps from here to 684 must run in order: prepare the buffer, call jl5.d
                // over the whole range 0 to length of buffer p, commit with MergeIfPossible, then
                // apply g(true) and f with the buffer's new v value.
                editPrivate.b.a().A();
                y44 buffer2 = editPrivate.b;
                jl5.d(buffer2, 0, buffer2.p.length());
                editPrivate.b(edits, true, mergePolicy);
                editPrivate.g(true);
                editPrivate.f(editPrivate.b.v);
                return Unit.INSTANCE;
            }
            default: {
                // Any type above 8 lands here; a null callback makes this a no-op that still
                // returns Unit.
                Function0 callback = editor.m;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
