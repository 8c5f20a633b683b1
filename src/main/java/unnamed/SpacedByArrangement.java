/*
 * Spacing arrangement holding three float spacings. getSpacing and calculatePosition read them
 * directly, and arrange writes one position per child into outPositions, mirroring them when the
 * layout is not left to right. The arrays given to arrange are indexed in parallel, so
 * outPositions must be at least as long as sizes.
 */
package unnamed;

public final class SpacedByArrangement implements SpacingArrangement, PositionProvider {

    public final float spacing;

    public final float spacingPx;

    public final float crossAxisSpacing;

    public SpacedByArrangement(float spacing) {
        this.spacing = spacing;
        this.spacingPx = spacing;
        // The sum halved equals the input, so all three fields end equal: 8 gives 8, 8, 8.
        this.crossAxisSpacing = (spacing + spacing) / 2.0F;
    }

    public SpacedByArrangement(float spacing, float spacingPx, float crossAxisSpacing) {
        this.spacing = spacing;
        this.spacingPx = spacingPx;
        this.crossAxisSpacing = crossAxisSpacing;
    }

    @Override
    public final float getSpacing() {
        return crossAxisSpacing;
    }

    /**
     * Both values are divided by spacingPx: spacing 4, spacingPx 2, crossAxisSpacing 6,
     * totalHeight 10 and lineHeight 2 give 7 and 4. A spacingPx of 0 yields Infinity or NaN, since
     * float division does not throw.
     */
    @Override
    public final long calculatePosition(float totalHeight, float lineHeight) {
        return t11.a((spacing + totalHeight) / spacingPx, (crossAxisSpacing + lineHeight) / spacingPx);
    }

    @Override
    public final void arrange(DensityScope density, int totalSize, int[] sizes, CoroutineScope2 layoutDirection, int[] outPositions) {
        // Empty input returns before T0 is called, leaving outPositions untouched.
        if (sizes.length == 0) {
            return;
        }
        int spacingIntPx = density.T0(spacing);
        int spacingPxIntPx = density.T0(spacingPx);
        int index = 0;
        for (int size : sizes) {
            int outPos = index;
            int newPosition;

            // Only the first three children get distinct rules: the first starts at 0, the second
            // follows the first with a gap, the third is pushed to the far end, and any later
            // child is placed at 0.
            switch (outPos) {
                case 0 -> {
                    newPosition = 0;
                }
                case 1 -> {
                    newPosition = sizes[0];
                    // The gap is the T0 value for spacing when the first child has width,
                    // otherwise the one for spacingPx. With totalSize 100, sizes 20, 30, 10 and a
                    // gap of 8 the positions are 0, 28 and 90.
                    newPosition += newPosition > 0 ? spacingIntPx : spacingPxIntPx;
                }
                case 2 -> {
                    newPosition = totalSize - size;
                }
                default -> {
                    newPosition = 0;
                }
            }

            int position = newPosition;

            // Mirror the position unless the layout runs left to right
            if (layoutDirection != CoroutineScope2.Ltr) {
                // With the same numbers in the other direction this gives 80, 42 and 0.
                position = totalSize - position - size;
            }
            outPositions[outPos] = position;
            index++;
        }
    }
}
