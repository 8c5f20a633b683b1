/*
 * A builder subclass that hands the message to oz4's constructor.
 */
package unnamed;

public final class MessageBuilderA extends oz4 {
    public MessageBuilderA(qz4 message) {
        super(message);
    }
}
