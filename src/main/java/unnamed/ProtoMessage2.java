/*
 * Serializes a message either into a stream or into an exact-size byte array; both paths cast this
 * to the generated base type, measure it with computeSize(null), and then write the fields.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ProtoMessage2 {
    protected transient int cachedSize;

    public abstract int computeSize(SizeVisitor sizeVisitor);

    public final void writeTo(OutputStream output) throws IOException {
        GeneratedMessageBase message = (GeneratedMessageBase) this;
        int length = message.computeSize(null);
        // Caps the stream buffer: a 10000-byte message streams through a 4096-byte buffer, while a
        // 100-byte one gets exactly 100.
        if (length > 4096) {
            length = 4096;
        }
        StreamWriter cis = new StreamWriter(output, length);
        message.writeFields(cis);
        // Only leftover buffered bytes need a final flush.
        if (cis.position > 0) {
            cis.flushBuffer();
        }
    }

    public final byte[] toByteArray() {
        try {
            int length = ((GeneratedMessageBase) this).computeSize(null);
            // An empty message returns the shared empty array without allocating.
            if (length == 0) {
                return EmptyBytes.EMPTY;
            }
            byte[] result = new byte[length];
            AbstractWriter output = new ArrayWriter(result, length);
            ((GeneratedMessageBase) this).writeFields(output);
            output.flush();
            return result;
        } catch (IOException e) {
            String name = getClass().getName();
            StringBuilder builder = new StringBuilder(name.length() + 72);
            BuilderAppendHelper.appendAll(builder, "Serializing ", name, " to a ", "byte array");
            ExceptionHelper.fail(builder.append(" threw an IOException (should never happen).").toString(), e);
            return null;
        }
    }
}
