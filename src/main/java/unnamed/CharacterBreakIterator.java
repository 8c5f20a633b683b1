/*
 * Adapts a java.text character BreakIterator to rq5, so i returns the next character boundary
 * after an offset and j returns the one before it.
 */
package unnamed;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends rq5 {
    public final BreakIterator iterator;

    public CharacterBreakIterator(CharSequence text) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // setText takes a String, so the text is read once here and later edits to a mutable
        // sequence are not seen.
        characterInstance.setText(text.toString());
        this.iterator = characterInstance;
    }

    @Override
    public final int i(int offset) {
        return this.iterator.following(offset);
    }

    @Override
    public final int j(int offset) {
        return this.iterator.preceding(offset);
    }
}
