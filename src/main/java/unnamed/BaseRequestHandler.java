/*
 * Declares an abstract base class that implements yh4 and adds no members of its own.
 */
package unnamed;

public abstract class BaseRequestHandler implements yh4 {
}
