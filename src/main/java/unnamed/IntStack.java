/*
 * A growable int stack backed by data, with size as the count of used entries. It also serves as
 * flat storage for fixed-width records: pushOffsetTriple appends three-int records, and sortRange
 * with swapTriples quicksorts them in place. The growth steps double the array as needed.
 */
package unnamed;

import java.util.Arrays;

public final class IntStack {
    public int[] data;
    public int size;

    public IntStack() {
        data = new int[10];
    }

    public IntStack(int initialCapacity) {
        data = new int[initialCapacity];
    }

    /**
     * Doubles the array when full. For example, capacity 10 with size 10 grows to 20 before the
     * 11th value is written.
     */
    public final void push(int value) {
        int[] arr = data;
        if (size >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            data = arr;
        }
        int[] current = arr;
        int idx = size++;
        current[idx] = value;
    }

    public final void pushQuad(int first, int second, int third, int fourth) {
        int[] arr = data;
        // Grows once, by doubling, when size + 4 reaches the capacity. For example, size 6 with
        // capacity 10 grows to 20.
        if (size + 4 >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            data = arr;
        }
        int[] currentData = arr;
        int idx = size;
        currentData[idx] = first;
        currentData[idx + 1] = second;
        currentData[idx + 2] = third;
        currentData[idx + 3] = fourth;
        size += 4;
    }

    /**
     * No emptiness check: on an empty stack size drops to -1 and the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int pop() {
        int idx = --size;
        return data[idx];
    }

    /**
     * Safe on empty: returns defaultValue when size is 0 instead of reading the array.
     */
    public final int peekOr(int defaultValue) {
        int idx = size - 1;
        return idx >= 0 ? data[idx] : defaultValue;
    }

    // Quicksorts the triples whose offsets lie between start and end (inclusive),
    // ordered by their first value, then by their second value.
    public final void sortRange(int start, int end) {
        // Lomuto partition over triples: the triple at end is the pivot, and last starts one
        // triple before start. Each triple ordered at or before the pivot is swapped to the next
        // slot at last + 3. The pivot then moves to just after them, and the two sides are sorted
        // separately.
        if (start < end) {
            int last = start - 3;
            for (int i = start; i < end; i += 3) {
                int[] arr = data;
                int value = arr[i];
                int pivot = arr[end];
                if (value < pivot || value == pivot && arr[i + 1] <= arr[end + 1]) {
                    last += 3;
                    swapTriples(last, i);
                }
            }
            swapTriples(last + 3, end);
            sortRange(start, last);
            // Skips past the placed pivot, which sits at last + 3, so the right-hand recursion
            // starts at the triple after it.
            last += 6;
            sortRange(last, end);
        }
    }

    /**
     * For example, range 5, priority 2 and charIndex 10 store 15, 12 and 10, so the first two
     * values are absolute offsets from charIndex.
     */
    public final void pushOffsetTriple(int range, int priority, int charIndex) {
        int[] arr = data;
        int idx = size;
        if (idx + 3 >= arr.length) {
            arr = Arrays.copyOf(arr, arr.length * 2);
            data = arr;
        }
        arr[idx] = range + charIndex;
        arr[idx + 1] = priority + charIndex;
        arr[idx + 2] = charIndex;
        size += 3;
    }

    /**
     * a and b are offsets of the first int of each triple, and the three consecutive ints at each
     * offset are exchanged.
     */
    public final void swapTriples(int a, int b) {
        int[] arr = data;
        // Swap A
        int tmp = arr[a];
        arr[a] = arr[b];
        arr[b] = tmp;
        // Swap B
        tmp = arr[a + 1];
        arr[a + 1] = arr[b + 1];
        arr[b + 1] = tmp;
        // Swap C
        tmp = arr[a + 2];
        arr[a + 2] = arr[b + 2];
        arr[b + 2] = tmp;
    }
}
