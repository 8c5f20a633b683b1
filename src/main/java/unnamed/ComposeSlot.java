/*
 * Marker subtype of ComposeElement that adds no members.
 */
package unnamed;

public interface ComposeSlot extends ComposeElement {
}
