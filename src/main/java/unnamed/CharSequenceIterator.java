/*
 * Adapts a CharSequence to java.text.CharacterIterator over indices 0 to endIndex. It keeps one
 * mutable cursor in position, which first, last, next, previous and setIndex move and current
 * reads. A read at endIndex returns CharacterIterator.DONE (char 65535) instead of touching the
 * text.
 */
package unnamed;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final CharSequence text;
    /**
     * Exclusive bound; charAt is called for indices below it, so it must not exceed text.length().
     */
    public final int endIndex;
    public int position;

    public CharSequenceIterator(CharSequence text, int endIndex) {
        this.text = text;
        this.endIndex = endIndex;
        this.position = 0;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        return this.position == this.endIndex ? (char) 65535 : this.text.charAt(this.position);
    }

    @Override
    public final char first() {
        this.position = 0;
        return current();
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return this.endIndex;
    }

    @Override
    public final int getIndex() {
        return this.position;
    }

    @Override
    public final char last() {
        // An empty range puts the cursor at 0 and returns DONE.
        if (this.endIndex == 0) {
            this.position = this.endIndex;
            return (char) 65535;
        } else {
            int i = this.endIndex - 1;
            this.position = i;
            return this.text.charAt(i);
        }
    }

    @Override
    public final char next() {
        this.position++;
        // Clamps at endIndex: with endIndex 3 and position 2, the cursor becomes 3 and DONE is
        // returned, and later calls stay at 3.
        if (this.position >= this.endIndex) {
            this.position = this.endIndex;
            return (char) 65535;
        }
        return this.text.charAt(this.position);
    }

    @Override
    public final char previous() {
        // At the start the cursor stays at 0 and DONE is returned.
        if (this.position <= 0) {
            return (char) 65535;
        }
        this.position--;
        return this.text.charAt(this.position);
    }

    @Override
    public final char setIndex(int position) {
        // endIndex itself is a valid target; if Errors.fail returns, position is left unchanged
        // and char 0 comes back.
        if (position > this.endIndex || position < 0) {
            Errors.fail("invalid position");
            return (char) 0;
        }
        this.position = position;
        return current();
    }
}
