/*
 * Adds no behavior of its own. The constructor hands the message straight to ListSupport.
 */
package unnamed;

public final class ConfigurableWrapper extends ListSupport {
    public ConfigurableWrapper(GeneratedMessageBase message) {
        super(message);
    }
}
