/*
 * Enum with one constant, so VALUE is its only instance and values() has length one.
 */
package unnamed;

public enum SingleValue {
   VALUE;

   SingleValue() {}
}
