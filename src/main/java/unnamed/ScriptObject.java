/*
 * Script-style object whose properties live in a HashMap keyed by name. Reading a missing property
 * gives JsValue.NULL_VALUE, and setting a property to null removes it. The object is always
 * truthy, converts to NaN as a number and to "[object Object]" as a string. Only the toString
 * method is handled here; every other method call goes to ScriptCallable.dispatchMethod.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScriptObject implements JsValue, ScriptCallable {
    public final HashMap<String, JsValue> properties = new HashMap<>();

    @Override
    public final JsValue getProperty(final String name) {
        HashMap<String, JsValue> map = this.properties;
        // The containsKey check lets a stored mapping be returned as it is, while an absent key
        // falls back to NULL_VALUE.
        if (map.containsKey(name)) {
            return map.get(name);
        }
        return JsValue.NULL_VALUE;
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public final String asString() {
        return "[object Object]";
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScriptObject)) {
            return false;
        }
        final ScriptObject other = (ScriptObject) o;
        // Equality compares property maps by content, and hashCode uses the same map so equal
        // objects hash alike.
        return this.properties.equals(other.properties);
    }

    @Override
    public final Iterator<String> iterator() {
        // Keys come out in HashMap order, which does not follow insertion order.
        return new KeyIterator(this.properties.keySet().iterator());
    }

    @Override
    public JsValue callMethod(final String name, final ViewModelProviderHelper scope, final ArrayList args) {
        if ("toString".equals(name)) {
            // The result is the brace-delimited listing built by toString below, not the "[object
            // Object]" that asString returns.
            return new ScriptString(this.toString());
        }
        return ScriptCallable.dispatchMethod(this, new ScriptString(name), scope, args);
    }

    @Override
    public final void setProperty(final String name, final JsValue value) {
        HashMap<String, JsValue> map = this.properties;
        // Removing the key on null means hasProperty reports false afterward, instead of the key
        // mapping to null.
        if (value == null) {
            map.remove(name);
            return;
        }
        map.put(name, value);
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode();
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final boolean hasProperty(final String name) {
        return this.properties.containsKey(name);
    }

    @Override
    public final JsValue unwrap() {
        final ScriptObject dataMap = new ScriptObject();
        for (final Map.Entry<String, JsValue> entry : this.properties.entrySet()) {
            // Callable values are copied as the same reference; all other values are replaced by
            // their own unwrap result, which makes the copy recursive.
            if (entry.getValue() instanceof ScriptCallable) {
                dataMap.properties.put(entry.getKey(), (JsValue) entry.getValue());
            } else {
                dataMap.properties.put(entry.getKey(), entry.getValue().unwrap());
            }
        }
        return dataMap;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        final HashMap<String, JsValue> map = this.properties;
        // An empty map yields "{}". With one property a the loop builds "{a: v," and the comma
        // deletion leaves "{a: v}", where v is the value's string form.
        if (!map.isEmpty()) {
            for (final String key : map.keySet()) {
                sb.append(String.format("%s: %s,", key, map.get(key)));
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");
        return sb.toString();
    }
}
