/*
 * Removes the requested numbers of code points before and after the buffer positions given by
 * ba4.g(buffer.x) and ba4.f(buffer.x), converting code points to char counts so a surrogate pair
 * is never split. Both counts are worked out first. The range after ba4.f is then removed, and the
 * range before ba4.g is removed second, using bounds read again after that first removal.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class DeleteSurroundingLambda implements Function1 {
    public final /* synthetic */ int lengthBeforeCursor;
    public final /* synthetic */ int lengthAfterCursor;

    public DeleteSurroundingLambda(int lengthBeforeCursor, int lengthAfterCursor) {
        this.lengthBeforeCursor = lengthBeforeCursor;
        this.lengthAfterCursor = lengthAfterCursor;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        y44 buffer = (y44) p1;
        int before = this.lengthBeforeCursor;
        int after = this.lengthAfterCursor;
        // Reported through ArgumentErrors.a; if that call returns, a negative count simply makes
        // its loop run zero times.
        if (before < 0 || after < 0) {
            ArgumentErrors.a("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + before + " and " + after
                    + " respectively.");
        }
        // A surrogate pair counts as one code point but removes two chars
        int deleteBefore = 0;
        // Each pass consumes one code point, and next is the count if it turns out to be a single
        // char. Example: ba4.g is 5, chars 3 and 4 form a surrogate pair and before is 1. Then
        // next is 1, 5 > 1, both surrogate checks pass, and deleteBefore becomes 2.
        for (int count = 0; count < before; count++) {
            int next = deleteBefore + 1;
            // Clamps at the start of the text, so asking for more code points than exist deletes
            // everything before the position.
            if (ba4.g(buffer.x) <= next) {
                deleteBefore = ba4.g(buffer.x);
                break;
            }
            if (Character.isHighSurrogate(buffer.p.charAt((ba4.g(buffer.x) - next) - 1)) && Character.isLowSurrogate(buffer.p.charAt(ba4.g(buffer.x) - next))) {
                deleteBefore += 2;
            } else {
                deleteBefore = next;
            }
        }
        int deleteAfter = 0;
        for (int count = 0; count < after; count++) {
            int next = deleteAfter + 1;
            // Clamps at the end of the text. Example: length 10, ba4.f 8 and after 5. The first
            // pass sets deleteAfter to 1 for a plain char; the second pass finds 8 + 2 >= 10 and
            // sets deleteAfter to 10 - 8 = 2.
            if (ba4.f(buffer.x) + next >= buffer.p.length()) {
                deleteAfter = buffer.p.length() - ba4.f(buffer.x);
                break;
            }
            if (Character.isHighSurrogate(buffer.p.charAt((ba4.f(buffer.x) + next) - 1)) && Character.isLowSurrogate(buffer.p.charAt(ba4.f(buffer.x) + next))) {
                deleteAfter += 2;
            } else {
                deleteAfter = next;
            }
        }
        // The after range goes first, so removing it cannot move text that lies before ba4.g.
        TextFieldUtils.h(buffer, ba4.f(buffer.x), ba4.f(buffer.x) + deleteAfter);
        TextFieldUtils.h(buffer, ba4.g(buffer.x) - deleteBefore, ba4.g(buffer.x));
        return Unit.INSTANCE;
    }
}
