package unnamed

private fun ArrayElement.controlSlotSequence(): Sequence<Any?> {
    return sequence {
        val bitArr = spreadItems
        val items = bitArr.items
        val s = bitArr.spans
        // This is the index of the last block walked; the final word of spans is never scanned.
        val blocks = s.size - 2
        if (blocks >= 0) {
            for (i in 0..blocks) {
                var bitBlock = s[i] // read 8 flags at once
                // At least one slot of this block is occupied.
                if (((bitBlock.inv() shl 7) and bitBlock and -9187201950435737472L) != -9187201950435737472L) {
                    // The last block is one slot shorter.
                    val maxWalk = 8 - ((i - blocks).inv() ushr 31)
                    for (j in 0 until maxWalk) {
                        // A flag below 0x80 marks an occupied slot.
                        if ((bitBlock and 0xFFL) < 128L) {
                            // Slot j of block i is item i * 8 + j.
                            yield(items[(i shl 3) + j])
                        }
                        // The next flag moves into the low byte.
                        bitBlock = bitBlock shr 8
                    }
                    // Only the last block has fewer than 8 slots, so the walk ends here.
                    if (maxWalk != 8) {
                        return@sequence
                    }
                }
                if (i == blocks)
                    break
            }
        }
    }
}
