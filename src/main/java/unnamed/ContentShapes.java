/*
 * Builds corner styles that use one corner object for all four corners: a shared default at 50
 * percent, or a fixed radius given on each call.
 */
package unnamed;

public abstract class ContentShapes {

    public static final ContentStyle2 DEFAULT_STYLE;

    static {
        PercentCorner corner = new PercentCorner(50.0f);
        DEFAULT_STYLE = new ContentStyle2(corner, corner, corner, corner);
    }

    public static final ContentStyle2 roundedStyle(float radius) {
        FixedCorner corner = new FixedCorner(radius);
        return new ContentStyle2(corner, corner, corner, corner);
    }
}
