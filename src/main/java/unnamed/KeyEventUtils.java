/*
 * Static helpers for Android key events and int arrays, plus a composable default style built once
 * at class load.
 */
package unnamed;

import android.view.KeyEvent;

public abstract class KeyEventUtils {
    public static final ComposableLambda3 defaultStyle;
    public static Holder cache;

    static {
        ComposableDispatch dispatch = new ComposableDispatch((byte) 5);
        defaultStyle = new ComposableLambda3(-1092249270, false, dispatch);
    }

    /**
     * index is ignored; each call wraps source with a new HandleAction using selector 2.
     */
    public static KeyHandle createHandle(KeySource source, int index) {
        HandleAction handler = new HandleAction((byte) 2);
        return new KeyHandle(source, handler);
    }

    public static final long toKeyId(KeyEvent event) {
        // The key code goes into the upper 32 bits and the lower half stays zero. For example,
        // KEYCODE_ENTER (66) gives 66L << 32 = 283467841536.
        return ((long) event.getKeyCode()) << 32;
    }

    public static final int actionKind(KeyEvent event) {
        // ACTION_DOWN (0) maps to 2, ACTION_UP (1) maps to 1, and every other action maps to 0.
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                return 0;
            }
            return 1;
        }
        return 2;
    }

    /**
     * Returns the first index of the largest value, or -1 for an empty array. Because the
     * comparison is strict, {3, 7, 7} gives 1, and an array holding only Integer.MIN_VALUE also
     * gives -1.
     */
    public static final int indexOfMax(int[] values) {
        int length = values.length;
        int maxIndex = -1;
        int maxValue = Integer.MIN_VALUE;
        for (int index = 0; index < length; index++) {
            int value = values[index];
            if (value > maxValue) {
                maxIndex = index;
                maxValue = value;
            }
        }
        return maxIndex;
    }
}
