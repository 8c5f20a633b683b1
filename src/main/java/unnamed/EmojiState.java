/*
 * Tracks progress through an emoji sequence. packedState holds bit fields, of which bits 16–31
 * mark a pending base and bit 48 is a flag, alongside the phase, index and count counters.
 */
package unnamed;

public final class EmojiState {
    public final s72 sink;
    public ph4 lastEmoji;
    public int lastIndex;
    public byte phase;
    public long packedState;
    public int count;
    public int pendingCodePoint;

    public EmojiState(s72 sink) {
        this.sink = sink;
        this.phase = (byte) 1;
        this.lastIndex = -1;
    }

    public final boolean hasPendingBase() {
        return ((this.packedState >>> 16) & 65535L) != 0;
    }

    /**
     * Restores the constructor's phase and index and clears packedState and count. lastEmoji and
     * pendingCodePoint are left as they are.
     */
    public final void reset() {
        this.phase = (byte) 1;
        this.lastIndex = -1;
        this.packedState = 0L;
        this.count = 0;
    }

    public final boolean isEmojiSequence() {
        if (!hasPendingBase()) {
            return false;
        }
        if (((this.packedState >>> 48) & 1L) != 0L) {
            return true;
        }
        // U+FE0F variation selector requests emoji presentation
        return this.pendingCodePoint == 65039;
    }
}
