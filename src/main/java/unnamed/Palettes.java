/*
 * Builds shared alignment pairs and placements once at class load from constants in EmptyMarker
 * and BlurRenderUtils, covering combinations of start, end and center.
 */
package unnamed;

public abstract class Palettes {
    public static final LineAlignmentPair primaryPair;
    public static final LineAlignmentPair secondaryPair;
    public static final PresetPlacement primaryBrush;
    public static final PresetPlacement secondaryBrush;
    public static final EdgeAlignmentPair primaryTextPair;
    public static final EdgeAlignmentPair mixedTextPair;
    public static final EdgeAlignmentPair accentTextPair;
    public static final EdgePlacement primaryShape;
    public static final EdgePlacement secondaryShape;

    static {
        LineAlignment lineStart;
        // The assignment inside the call keeps lineStart for later pairs, so primaryPair is start
        // with start and secondaryPair end with end.
        primaryPair = new LineAlignmentPair(lineStart = EmptyMarker.lineStart, lineStart);
        LineAlignment lineEnd;
        new LineAlignmentPair(lineStart, lineEnd = EmptyMarker.lineEnd);
        secondaryPair = new LineAlignmentPair(lineEnd, lineEnd);
        new LineAlignmentPair(lineEnd, lineStart);
        primaryBrush = new PresetPlacement(BlurRenderUtils.bottomCenter);
        secondaryBrush = new PresetPlacement(BlurRenderUtils.topCenter);
        EdgeAlignment edgeStart;
        EdgeAlignment edgeEnd;
        // primaryTextPair pairs start with end, mixedTextPair end with start and accentTextPair
        // center with start, while the two shapes use a single edge each.
        primaryTextPair = new EdgeAlignmentPair(edgeStart = EmptyMarker.edgeStart, edgeEnd = EmptyMarker.edgeEnd);
        new EdgeAlignmentPair(edgeStart, edgeStart);
        mixedTextPair = new EdgeAlignmentPair(edgeEnd, edgeStart);
        new EdgeAlignmentPair(edgeEnd, edgeEnd);
        accentTextPair = new EdgeAlignmentPair(EmptyMarker.edgeCenter, edgeStart);
        primaryShape = new EdgePlacement(edgeStart);
        secondaryShape = new EdgePlacement(edgeEnd);
    }
}
