/*
 * Defines a two-argument test over arbitrary objects, returning a boolean.
 */
package unnamed;

public interface ObjectPairPredicate {
    boolean test(Object obj, Object obj2);
}
