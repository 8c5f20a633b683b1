/*
 * Holds two shared AlignmentLine constants, each built with a different merge function instance.
 */
package unnamed;

public abstract class DefaultSpecs {
    public static final AlignmentLine primary = new AlignmentLine(IntMinFunction.instance);
    public static final AlignmentLine secondary = new AlignmentLine(IntMaxFunction.instance);
}
