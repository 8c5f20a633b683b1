/*
 * Caches one result of the delegate's align call. If available size, the second packed value and
 * layout direction all match the last call, the stored result comes back without calling the
 * delegate. Otherwise the delegate runs and the cache is replaced.
 */
package unnamed;

public final class CachingSpanProvider implements SizeMeasurer {
    public PackedIntPair cachedEnd;
    public PackedOffset cachedResult;
    public PackedIntPair cachedStart;
    public LayoutDirection cachedOrigin;
    public final MultiTypeHolder delegate;

    public CachingSpanProvider(MultiTypeHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long align(long availableSize, long returnObject, SizeConstraints direction, LayoutDirection layoutDirection) {
        boolean z = false;
        // A null cachedResult means nothing is stored yet, so the first call always goes to the
        // delegate.
        if (this.cachedResult != null) {
            PackedIntPair packedIntPair = this.cachedStart;
            // The direction argument is not part of the key: calls that differ only in direction
            // get the cached value.
            if ((packedIntPair == null ? false : PackedIntPair.isSame(packedIntPair.packedValue, availableSize)) && this.cachedOrigin == layoutDirection) {
                PackedIntPair packedIntPair2 = this.cachedEnd;
                if (packedIntPair2 != null ? PackedIntPair.isSame(packedIntPair2.packedValue, returnObject) : z) {
                    return this.cachedResult.value;
                }
            }
        }
        long result = this.delegate.align(availableSize, returnObject, direction, layoutDirection);
        // Only the latest call is kept, so inputs that alternate between two values miss the cache
        // every time.
        this.cachedStart = new PackedIntPair(availableSize);
        this.cachedOrigin = layoutDirection;
        this.cachedEnd = new PackedIntPair(returnObject);
        this.cachedResult = new PackedOffset(result);
        return result;
    }
}
