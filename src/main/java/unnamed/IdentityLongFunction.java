/*
 * A LongMapper whose map returns its input unchanged; the bounds and mode go to the parent.
 */
package unnamed;

public final class IdentityLongFunction extends LongMapper {
    @Override // unnamed.LongMapper
    public final long map(long l) {
        return l;
    }

    public IdentityLongFunction(MapperBound start, MapperBound end, int mode) {
        super(start, end, mode);
    }
}
