/*
 * Marker interface that adds no members to AnimationSpec, only a distinct type.
 */
package unnamed;

public interface ComposeModifierMarker extends AnimationSpec {
}
