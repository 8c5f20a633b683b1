/*
 * Adds no members; it only names a narrower kind of BaseScope.
 */
package unnamed;

public interface ContentScope extends BaseScope {
}
