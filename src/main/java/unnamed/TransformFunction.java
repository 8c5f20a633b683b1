/*
 * Single-method interface that turns one object into another.
 */
package unnamed;

public interface TransformFunction {

    Object apply(Object input);
}
