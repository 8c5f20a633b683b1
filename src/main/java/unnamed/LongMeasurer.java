/*
 * Stateless singleton that finds the boundaries around an offset in a layout's plain text and
 * packs their start and end into one range value.
 */
package unnamed;

public final class LongMeasurer implements BoundaryFinder {
    public static final LongMeasurer INSTANCE = new LongMeasurer();

    @Override
    public final long findBoundary(Path2 path, int offset) {
        String text = ((TextLayout) path.layout).layoutInput.text.plainText;
        return TextSelection2.rangeOf(TextBoundaries.startOf(text, offset), TextBoundaries.endOf(text, offset));
    }
}
