/*
 * Appends floats to a growable array held in the inherited values and count fields.
 */
package unnamed;

import java.util.Arrays;

public final class FloatArrayBuilder extends FloatListBase {
    public FloatArrayBuilder(int capacity) {
        values = capacity == 0 ? FloatArrays.EMPTY : new float[capacity];
    }

    public final void append(float value) {
        int newSize = count + 1;
        float[] array = values;
        if (array.length < newSize) {
            // Grows to the larger of the needed size and 1.5 times the current length, so a length
            // of 4 becomes 6; from an empty array, the needed size of 1 wins.
            array = Arrays.copyOf(array, Math.max(newSize, (array.length * 3) / 2));
            values = array;
        }
        int i = count;
        array[i] = value;
        count = i + 1;
    }
}
