package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public final class DeadKeyCombiner {
    public Integer pendingDeadKey;

    /**
     * Returns null when the key becomes a combining accent and should not emit yet.
     *
     * Implementation note:
     * [KeyEvent.getUnicodeChar] of "combining" keys contains a flag in the high bit.
     * We treat that as "pending", then combine it with the next keystroke.
     */
    public final Integer combine(KeyEvent event) {
        int unicodeChar = event.getUnicodeChar();
        // KeyEvent.getUnicodeChar() encodes "combining" keys. The value has the highest bit set.
        boolean isCombining = (Integer.MIN_VALUE & unicodeChar) != 0;
        if (isCombining) {
            this.pendingDeadKey = Integer.valueOf(unicodeChar & Integer.MAX_VALUE);
            return null;
        }
        Integer pending = this.pendingDeadKey;
        if (pending == null) {
            return Integer.valueOf(unicodeChar);
        }
        this.pendingDeadKey = null;
        Integer deadChar = KeyCharacterMap.getDeadChar(pending.intValue(), unicodeChar);
        Integer combined = deadChar.intValue() == 0 ? null : deadChar;
        return combined != null ? combined.intValue() : unicodeChar;
    }
}
