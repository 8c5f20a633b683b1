/*
 * A mutable holder for one boolean flag, which starts as false.
 */
package unnamed;

public final class FlagHolder {
    public boolean enabled;
}
