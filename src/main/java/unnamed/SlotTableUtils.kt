/*
 * Helpers over a group-and-slot table. They provide a binary search and a range removal on a list
 * ordered by count, a recursive walk that collects the nodes under a group, and a pass that
 * releases the remembered values in a group's subtree. applyChanges visits groups in index order
 * and calls clearSlot for each slot it empties. Holders that must follow another group are queued
 * until that group closes.
 */
package unnamed

import java.util.ArrayList

object SlotTableUtils {
    @JvmField
    val EMPTY_VALUE = TaggedCallback(4.toByte())

    @JvmStatic
    fun binarySearchIndex(arrayList: ArrayList<StateHolder2>, i: Int): Int {
        var left = 0
        var right = arrayList.size - 1
        while (left <= right) {
            // ushr keeps the midpoint non-negative even if left + right overflows Int.
            val mid = (left + right) ushr 1
            val result = arrayList[mid].count.compareTo(i)

            if (result < 0) {
                left = mid + 1
            } else if (result > 0) {
                right = mid - 1
            } else {
                return mid
            }
        }
        return -(left + 1)
    }

    @JvmStatic
    fun removeFromIndex(arrayList: ArrayList<StateHolder2>, i: Int, i1: Int) {
        var binarySearchIndex = binarySearchIndex(arrayList, i)
        if (binarySearchIndex < 0) {
            binarySearchIndex = -(binarySearchIndex + 1)
        }
        while (binarySearchIndex < arrayList.size && arrayList[binarySearchIndex].count < i1) {
            arrayList.removeAt(binarySearchIndex)
        }
    }

    @JvmStatic
    fun collectSlotsOf(ls: GroupReader, arrayList: ArrayList<Any?>, i: Int) {
        val isNode = ls.isNode(i)
        val groups = ls.groups
        if (isNode) {
            arrayList.add(ls.node(i))
            return
        }
        // each group record spans 5 ints; offset 3 holds the group size
        var child = i + 1
        // For example, group 4 with size 3 covers groups 4, 5 and 6; children start at 5, and each
        // step jumps over a child's whole subtree.
        val end = groups[(i * 5) + 3] + i
        while (child < end) {
            collectSlotsOf(ls, arrayList, child)
            child += groups[(child * 5) + 3]
        }
    }

    @JvmStatic
    fun applyChanges(qs: GroupWriter, g: RememberTracker) {
        val group: Int = qs.currentGroup
        var parent: Int = qs.parent(qs.groups, group)
        val size = qs.size()
        val end = qs.groupSize(group) + group

        // Both are created lazily. pendingSlots holds (group, slot) pairs in insertion order, and
        // pendingGroups holds the groups those pairs wait for, for a quick membership check.
        var pendingSlots: IntListBuilder? = null
        var pendingGroups: IntSetBuilder? = null

        var current = group
        while (current < end) {
            val startRelative: Int = qs.slotIndex(current)
            val next = current + 1
            val endRelative = qs.slotIndex(next)
            for (slotIndex in startRelative until endRelative) {
                val slotAddress: Int = qs.dataAddress(slotIndex)
                val remember = qs.slots[slotAddress]
                val isHolder = remember is RememberedHolder
                if (isHolder) {
                    // Any RememberedHolder in this table must be an OrderedRememberHolder;
                    // otherwise the composition is reported as inconsistent.
                    val ordered = remember as? OrderedRememberHolder
                        ?: throw ErrorFactory.illegalState("Inconsistent composition")
                    val afterIndex = ordered.afterSlot
                    if (afterIndex >= 0) {
                        // released later, once the group it has to follow is closed
                        val targetGroup = qs.slotOf(current, afterIndex)
                        if (pendingGroups == null) {
                            IntArrays.EMPTY
                            pendingGroups = IntSetBuilder()
                        }
                        if (pendingSlots == null) {
                            pendingSlots = IntListBuilder()
                        }
                        pendingGroups.add(targetGroup)
                        pendingSlots.add(targetGroup)
                        pendingSlots.add(slotIndex)
                        continue
                    }
                }

                if (remember is NodeLifecycleCallback) {
                    g.deactivating(remember)
                } else if (remember !is ReusableRemembered) {
                    if (isHolder) {
                        clearSlot(qs, slotIndex, remember)
                        g.forgetting(remember as RememberedHolder)
                    } else if (remember is ScopeHandle) {
                        clearSlot(qs, slotIndex, remember)
                        remember.release()
                    }
                }
            }
            // -1 past the last group, so the final group always counts as closing.
            val nextParent = if (next < size) qs.parent(qs.groups, next) else -1
            // A group closes when the next group is not its child.
            if (nextParent != current) {
                // walk up through every group that closes here
                var closing = current
                while (true) {
                    if (pendingSlots != null && pendingGroups != null && pendingGroups.contains(closing)) {
                        val count = pendingSlots.size
                        val pairs = count / 2
                        var writeIndex = 0
                        // Releases the pairs waiting for closing and compacts the others toward
                        // the front, keeping their order. For example, pairs (7,3) (9,4) (7,5)
                        // with closing 7 release slots 3 and 5, leave (9,4) at the start, and then
                        // remove the tail.
                        for (pair in 0 until pairs) {
                            var readIndex = pair shl 1
                            val slotGroup = pendingSlots.get(readIndex)
                            if (slotGroup == closing) {
                                readIndex++
                                val deferredSlot = pendingSlots.get(readIndex)
                                val deferred = qs.slots[qs.dataAddress(deferredSlot)]
                                if (deferred is NodeLifecycleCallback) {
                                    g.deactivating(deferred)
                                } else if (deferred !is ReusableRemembered) {
                                    if (deferred is RememberedHolder) {
                                        clearSlot(qs, deferredSlot, deferred)
                                        g.forgetting(deferred)
                                    } else if (deferred is ScopeHandle) {
                                        clearSlot(qs, deferredSlot, deferred)
                                        deferred.release()
                                    }
                                }
                            } else if (readIndex != writeIndex) {
                                val nextWrite = writeIndex + 1
                                pendingSlots.set(writeIndex, slotGroup)
                                writeIndex += 2
                                readIndex++
                                pendingSlots.set(nextWrite, pendingSlots.get(readIndex))
                            } else {
                                writeIndex += 2
                            }
                        }
                        if (writeIndex != count) {
                            pendingSlots.removeRange(writeIndex, count)
                        }
                    }
                    // Stops after the starting group, or once the walk reaches the next group's
                    // parent, which stays open.
                    if (closing == group || parent == nextParent) {
                        break
                    }
                    val grandParent = qs.parent(qs.groups, parent)
                    closing = parent
                    parent = grandParent
                }
            }
            parent = nextParent
            current = next
        }
    }

    @JvmStatic
    fun clearSlot(qs: GroupWriter, index: Int, expected: Any?) {
        val slotIndex = qs.dataAddress(index)
        val slots = qs.slots
        val value = slots[slotIndex]
        slots[slotIndex] = ComposerConstants.EMPTY
        if (expected === value) {
            return
        }
        ComposeErrors.runtimeError("Slot table is out of sync (expected $expected, got $value)")
    }
}
