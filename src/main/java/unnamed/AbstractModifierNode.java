/*
 * Declares an abstract base class that combines da2 with the ny2 and tm3 interfaces and adds no
 * members of its own.
 */
package unnamed;

public abstract class AbstractModifierNode extends da2 implements ny2, tm3 {
}
