/*
 * Mutable character range over a char array, with an index, bounds and a fixed kind byte; its
 * length is computed the same way for every kind.
 */
package unnamed;

public final class CharSegment {
    public int index;
    public char[] chars;
    public int start;
    public int end;
    public final byte kind;

    public CharSegment(byte b) {
        this.kind = b;
    }

    public final int length() {
        int end;
        int start;
        switch (this.kind) {
            case 0:
                end = this.end;
                start = this.start;
                break;
            default:
                end = this.end;
                start = this.start;
                break;
        }
        // Nothing checks the bounds: start 3 and end 8 give 5, and an end below the start gives a
        // negative length.
        return end - start;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "";
            default:
                return "";
        }
    }
}
