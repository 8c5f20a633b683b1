package unnamed;

/**
 * Declares no members, so all of its behaviour comes from BaseFieldNode.
 */
public final class EmptyPlaceholder extends BaseFieldNode {}
