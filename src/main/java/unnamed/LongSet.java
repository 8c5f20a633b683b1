/*
 * Open-addressing set of longs: slots holds the keys and control holds one tag byte per slot,
 * packed eight to a long. contains hashes a key to a start slot and a 7-bit tag, then probes eight
 * control bytes at a time until it finds the key or an empty slot. equals, hashCode and toString
 * share one scan that walks the control words group by group and visits each full slot. Only
 * reading is done here; subclasses fill the arrays and keep size in step.
 */
package unnamed;

public abstract class LongSet {

    /**
     * Keys by slot index; a key is meaningful only where its control byte marks the slot full.
     */
    public long[] slots;

    /**
     * Slot i's byte sits in word i / 8 at byte i % 8, lowest byte first, which is why scans shift
     * right by 8 per slot.
     */
    public long[] control;

    /**
     * Used with & to wrap slot indexes, so it acts as capacity minus one.
     */
    public int mask;

    /**
     * Number of keys held; equals compares it first.
     */
    public int size;

    public final boolean contains(long key) {
        // The scrambled hash splits in two: the low 7 bits become the tag, the rest picks the
        // start slot. For hash1 0x1234, the tag is 0x34 and with mask 63 probing starts at slot
        // 36.
        int hash = Long.hashCode(key) * -862048943;
        int hash1 = hash ^ (hash << 16);
        int hash2 = hash1 & 0x7F;
        int m = mask;
        int probeOffset = 0;
        int index = (hash1 >>> 7) & m;
        while (true) {
            long[] ctrl = control;
            int groupIndex = index >> 3;
            // shift is the bit offset of index within its word; when it is 0 the -(long)shift >>
            // 63 term is 0 and drops the second word, because a Java long shift by 64 shifts by 0
            // instead.
            int shift = (index & 0x07) << 3;
            // Read the 8 control bytes starting at index, which may span two words
            long controlGroup = (ctrl[groupIndex] >>> shift) | ((ctrl[groupIndex + 1] << (64 - shift)) & (-(long) shift >> 63));
            // XOR with the tag copied into all eight bytes zeroes each byte whose tag matches; the
            // next line sets the high bit of such bytes. A flagged byte is only a candidate, and
            // the key comparison decides.
            long value = hash2 * 0x0101010101010101L ^ controlGroup;
            long eqMatches = (value - 0x0101010101010101L) & ~value & 0x8080808080808080L;
            while (eqMatches != 0L) {
                // Trailing zeros divided by 8 gives the byte within the group; a lowest flag at
                // bit 23 means byte 2, so slot index + 2, wrapped by mask.
                int slotIndex = ((Long.numberOfTrailingZeros(eqMatches) >> 3) + index) & m;
                if (slots[slotIndex] == key) {
                    return slotIndex >= 0;
                }
                // Clears the lowest flag so the next candidate in the group is tried.
                eqMatches = eqMatches & (eqMatches - 1);
            }
            // An empty slot in the group ends the probe sequence
            if ((controlGroup & (~controlGroup << 6) & 0x8080808080808080L) != 0L) {
                return false;
            }
            // The step grows by 8 each round: from slot 5 with mask 31, probing visits 5, 13, 29,
            // then 21.
            probeOffset += 8;
            index = (index + probeOffset) & m;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LongSet otherSet)) {
            return false;
        }
        // Equal sizes plus every key of this set being found in the other is the whole test; the
        // other set's arrays are never scanned.
        if (otherSet.size != size) {
            return false;
        }
        long[] keys = slots;
        long[] ctrl = control;
        // Scanning ends at the second-to-last control word; the final word is never visited as a
        // group.
        int lastIndex = ctrl.length - 2;
        if (lastIndex >= 0) {
            for (int group = 0; ; group++) {
                long slotMask = ctrl[group];

                // Skip groups without any occupied slot
                if (((~slotMask << 7) & slotMask & 0x8080808080808080L) != 0x8080808080808080L) {
                    // The last group is checked for 7 slots only
                    int kotlinInlineVar = ~(group - lastIndex) >>> 31;
                    // For group below lastIndex the difference is negative, its complement is
                    // non-negative and the shift gives 0, so 8 slots; at group == lastIndex the
                    // complement of 0 is -1, giving 1.
                    int maskIdx = 8 - kotlinInlineVar;

                    for (int k = 0; k < maskIdx; k++) {
                        // A control byte below 128 has its high bit clear, which marks a full
                        // slot; empty and deleted bytes have it set.
                        if ((0xFFL & slotMask) < 128L) {
                            // Group and byte position map to a slot index: group 2, byte 5 is slot
                            // 21.
                            long key = keys[(group << 3) + k];
                            if (!otherSet.contains(key)) {
                                return false;
                            }
                        }
                        // Brings the next slot's control byte into the low 8 bits.
                        slotMask = slotMask >> 8;
                    }

                    // Only the last group has fewer than 8 slots checked, so this ends the scan
                    // after it.
                    if (maskIdx != 8) break;
                }

                // Also stops when the last group was skipped and never reached the inner break.
                if (group == lastIndex) break;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long[] keys = slots;
        long[] ctrl = control;
        int lastIndex = ctrl.length - 2;
        int hash = 0;
        if (lastIndex >= 0) {
            for (int group = 0; ; group++) {
                long slotMask = ctrl[group];
                if (((~slotMask << 7) & slotMask & 0x8080808080808080L) != 0x8080808080808080L) {
                    int kotlinVar = ~(group - lastIndex) >>> 31;
                    int maskIdx = 8 - kotlinVar;
                    for (int k = 0; k < maskIdx; k++) {
                        if ((0xFFL & slotMask) < 128L) {
                            long key = keys[(group << 3) + k];

                            // Summing, with int overflow wrapping, does not depend on slot order,
                            // so equal sets laid out differently still hash alike.
                            hash += Long.hashCode(key);
                        }
                        slotMask = slotMask >> 8;
                    }
                    if (maskIdx != 8) break;
                }
                if (group == lastIndex) break;
            }
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        long[] keys = slots;
        long[] ctrl = control;
        int lastIndex = ctrl.length - 2;
        int index = 0;
        if (lastIndex >= 0) {
            outer:
            for (int group = 0; ; group++) {
                long slotMask = ctrl[group];
                if (((~slotMask << 7) & slotMask & 0x8080808080808080L) != 0x8080808080808080L) {
                    int kotlinVar = ~(group - lastIndex) >>> 31;
                    int maskIdx = 8 - kotlinVar;
                    for (int k = 0; k < maskIdx; k++) {
                        if ((0xFFL & slotMask) < 128L) {
                            long key = keys[(group << 3) + k];

                            // A comma and space go before each key after the first, giving for
                            // example [3, 7], and an empty set gives [].
                            if (index != 0) {
                                builder.append(',').append(' ');
                            }
                            if (index == -1) {
                                builder.append("...");
                                break outer;
                            }
                            builder.append(key);
                            index++;
                        }
                        slotMask = slotMask >> 8;
                    }
                    if (maskIdx != 8) break;
                }
                if (group == lastIndex) break;
            }
        }
        builder.append(']');
        return builder.toString();
    }
}
