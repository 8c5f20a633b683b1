/*
 * Concrete builder that only forwards its message to the MessageBuilderBase constructor.
 */
package unnamed;

public final class LiteMessageBuilder extends MessageBuilderBase {
    public LiteMessageBuilder(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }
}
