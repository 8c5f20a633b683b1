/*
 * Encoder with two shared instances: kind 0 writes the value as a string and any other kind writes
 * it as a boolean, into the EncoderContext passed as the second argument.
 */
package unnamed;

import java.io.IOException;

public final class ScalarEncoder implements ValueEncoder {
    public final byte kind;
    public static final ScalarEncoder STRING_ENCODER = new ScalarEncoder((byte) 0);
    public static final ScalarEncoder BOOLEAN_ENCODER = new ScalarEncoder((byte) 1);

    public ScalarEncoder(byte b) {
        this.kind = b;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        // The cast fails with a ClassCastException if the value's type does not match the
        // encoder's kind.
        switch (this.kind) {
            case 0: {
                EncoderConfig config = EncoderConfigs.DEFAULT;
                ((EncoderContext) obj2).addString((String) obj);
                return;
            }
            default: {
                EncoderConfig config = EncoderConfigs.DEFAULT;
                ((EncoderContext) obj2).addBoolean((Boolean) obj);
                return;
            }
        }
    }
}
