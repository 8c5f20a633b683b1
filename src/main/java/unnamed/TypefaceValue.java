/*
 * Wraps a Typeface as an rx3 value whose getValue returns the instance passed to the constructor
 * and whose constant flag is always true.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceValue implements rx3 {
    public final Object value;
    public final boolean constant = true;

    public TypefaceValue(Typeface typeface) {
        this.value = typeface;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
