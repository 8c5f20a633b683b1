/*
 * A second builder subclass that likewise passes its message to oz4.
 */
package unnamed;

public final class MessageBuilderB extends oz4 {
    public MessageBuilderB(qz4 message) {
        super(message);
    }
}
