/*
 * Defines the reading contract for a protobuf-style decoder, where subclasses supply tag, varint,
 * fixed-width, string, byte and limit operations and this base chooses an implementation and
 * guards nesting. newInstance returns an array-backed reader for a null stream and a stream-backed
 * reader otherwise. skipMessage drives readTag and skipField in a loop. checkRecursionLimit guards
 * each nested skip using the two shared depth counters.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzagl;

import java.io.IOException;
import java.io.InputStream;

public abstract class CodedInputStream {
    /**
     * Volatile static, so a value written on one thread is visible to readers on other threads.
     */
    public static volatile int DEFAULT_RECURSION_LIMIT = 100;
    /**
     * Summed with depth by checkRecursionLimit; depth is raised only around each skipField call in
     * skipMessage.
     */
    public int recursionDepth;
    public int depth;
    public Path2 buffer;

    public CodedInputStream() {
        int limit = DEFAULT_RECURSION_LIMIT;
    }

    /**
     * A null stream gives a reader over an empty array with a byte limit of zero, so nothing can
     * be read from it; any other stream gets a stream-backed reader.
     */
    public static CodedInputStream newInstance(InputStream input) {
        if (input == null) {
            byte[] bytes = InternalBytes.EMPTY_BYTE_ARRAY;
            ArrayCodedInput arrayInput = new ArrayCodedInput(bytes);
            try {
                arrayInput.pushLimit(0);
                return arrayInput;
            } catch (zzagl e) {
                // pushLimit declares the checked protocol exception, so it is rethrown unchecked
                // here and newInstance needs no throws clause.
                throw new IllegalArgumentException(e);
            }
        }
        return new StreamCodedInput(input);
    }

    public final void checkRecursionLimit() throws zzagl {
        // The two counters are summed and compared with 100, so 60 + 40 reaches the bound and
        // throws through ErrorUtils, while 60 + 39 passes.
        if (this.recursionDepth + this.depth >= 100) {
            ErrorUtils.throwProtocolError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        }
    }

    /**
     * Skips fields until readTag returns 0 or skipField returns false. Each skip is bracketed by
     * depth++ and depth-- so nested content counts toward the limit, and an exception from
     * skipField leaves depth raised.
     */
    public final void skipMessage() throws IOException {
        boolean skipped;
        do {
            int tag = readTag();
            if (tag == 0) {
                return;
            }
            checkRecursionLimit();
            this.depth++;
            skipped = skipField(tag);
            this.depth--;
        } while (skipped);
    }

    public abstract int readEnum() throws IOException;

    public abstract int readSFixed32() throws IOException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract long readSInt64() throws IOException;

    public abstract int readRawVarint32() throws IOException;

    public abstract long readRawVarint64() throws IOException;

    /**
     * Returns an int that popLimit later takes as oldLimit.
     */
    public abstract int pushLimit(int byteLimit) throws zzagl;

    public abstract void popLimit(int oldLimit);

    public abstract int getBytesUntilLimit();

    public abstract boolean isAtEnd() throws IOException;

    public abstract int getTotalBytesRead();

    public abstract byte[] readRawBytes(int size) throws IOException;

    public abstract int readRawBytesInto(byte[] target, int off, int len) throws IOException;

    public abstract void skipRawBytes(int size) throws IOException;

    public abstract int readTag() throws IOException;

    public abstract void checkLastTag(int lastTag) throws zzagl;

    /**
     * Returning false ends skipMessage's loop; true makes it read the next tag.
     */
    public abstract boolean skipField(int tag) throws IOException;

    public abstract double readDouble() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readInt32() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract int readFixed32() throws IOException;

    public abstract boolean readBool() throws IOException;

    public abstract String readString() throws IOException;

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract ByteSequence readBytes() throws IOException;

    public abstract byte[] readByteArray() throws IOException;

    public abstract int readUInt32() throws IOException;
}
