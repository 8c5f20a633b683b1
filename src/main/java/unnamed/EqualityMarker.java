/*
 * Marker value whose instances all compare equal to one another and share one fixed hash code.
 */
package unnamed;

public final class EqualityMarker implements MarkerType {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EqualityMarker)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1042536202;
    }
}
