/*
 * Models a null value as a JsValue: it converts to 0.0, false and the string "null", unwraps to
 * UNDEFINED_VALUE and rejects method calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {
    @Override
    public final Double toNumber() { return 0.0; }

    @Override
    public final Boolean toBoolean() { return Boolean.FALSE; }

    @Override
    public final String asString() {
        return "null";
    }

    @Override
    public final JsValue unwrap() { return UNDEFINED_VALUE; }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof NullValue;
    }

    /**
     * All NullValue instances compare equal, so one constant hash keeps hashCode consistent with
     * equals.
     */
    @Override
    public final int hashCode() { return 1; }

    @Override
    public final Iterator getIterator() {
        // There is no iterator; callers must check for null before iterating.
        return null;
    }

    @Override
    public final JsValue callMethod(String name, ViewModelProviderHelper callContext, ArrayList arguments) {
        // The method name is appended to the message: calling foo throws "null has no function
        // foo".
        throw new IllegalStateException("null has no function ".concat(name));
    }
}
