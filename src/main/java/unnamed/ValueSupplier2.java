/*
 * Single-method contract supplying an untyped value through get2.
 */
package unnamed;

public interface ValueSupplier2 {
   Object get2();
}
