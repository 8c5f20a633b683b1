/*
 * Decides how each field is written using three inputs: a map of per-field overrides, a map of
 * per-field nested writers for repeated fields, and an optional fallback for repeated fields.
 * Single values go through writeField. It either skips the field or picks between output.a and the
 * descriptor's own b. Repeated values try the nested writer, then the fallback, then call
 * writeField once per element.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class FieldWriterRegistry {
    public static final rw4 DEFAULT_OVERRIDE = new rw4();
    public static final sw4 DEFAULT_NESTED = new sw4((byte) 0);
    public final HashMap fieldOverrides = new HashMap<>();
    public final HashMap nestedWriters = new HashMap<>();
    public sw4 fallback = null;

    /**
     * Copies the entries of both maps into this registry's own maps and shares the same fallback.
     * A later put on one registry does not show in the other, but the stored writer objects are
     * shared.
     */
    public FieldWriterRegistry(FieldWriterRegistry other) {
        this.fieldOverrides.putAll(other.fieldOverrides);
        this.nestedWriters.putAll(other.nestedWriters);
        this.fallback = other.fallback;
    }

    public FieldWriterRegistry() {}

    public final void writeField(zv4 fieldDescriptor, Object value, ow4 output) {
        rw4 override = (rw4) this.fieldOverrides.get(fieldDescriptor);
        if (override != null) {
            // An override whose a is 0 drops the field entirely. Any other value takes the same
            // path as having no override.
            switch (override.a) {
                case 0:
                    return;
                default:
                    if (fieldDescriptor.d && ((hy4) hy4.e.get()).c > 20) {
                        output.a(value, fieldDescriptor.a);
                        return;
                    } else {
                        fieldDescriptor.b(value, output);
                        return;
                    }
            }
        } else if (fieldDescriptor.d && ((hy4) hy4.e.get()).c > 20) {
            output.a(value, fieldDescriptor.a);
        } else {
            fieldDescriptor.b(value, output);
        }
    }

    public final void writeRepeatedField(zv4 fieldDescriptor, Iterator iterator, ow4 output) {
        sw4 nestedWriter = (sw4) this.nestedWriters.get(fieldDescriptor);
        if (nestedWriter != null) {
            nestedWriter.a(fieldDescriptor, iterator, output);
            return;
        }
        sw4 fallbackWriter = this.fallback;
        // The fallback is skipped for any field with an entry in fieldOverrides, so those elements
        // go one at a time through writeField and its override check.
        if (fallbackWriter != null && !this.fieldOverrides.containsKey(fieldDescriptor)) {
            fallbackWriter.a(fieldDescriptor, iterator, output);
            return;
        }
        // With no nested writer and no fallback that applies, each element is written separately.
        // An empty iterator writes nothing.
        while (iterator.hasNext()) {
            writeField(fieldDescriptor, iterator.next(), output);
        }
    }
}
