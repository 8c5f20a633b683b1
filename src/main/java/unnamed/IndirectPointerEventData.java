/*
 * Wraps a single long as a value object. equals and hashCode both depend only on packedValue, so
 * two instances holding the same number are interchangeable as map keys. toString embeds the
 * number in text that starts with the class name.
 */
package unnamed;

public final class IndirectPointerEventData {
    public final long packedValue;

    public IndirectPointerEventData(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof IndirectPointerEventData) && this.packedValue == ((IndirectPointerEventData) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return TextBuilders.concatLongBetween(this.packedValue, "IndirectPointerEventData(packedValue=", ")");
    }
}
