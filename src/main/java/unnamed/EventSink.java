package unnamed;

/**
 * Declares an fw0 subtype with no members of its own; ThrowingSink2 implements it.
 */
public interface EventSink extends fw0 {
}
