/*
 * An empty concrete subclass of BaseType that adds no members of its own.
 */
package unnamed;

public final class DefaultTypeImpl extends BaseType {}
