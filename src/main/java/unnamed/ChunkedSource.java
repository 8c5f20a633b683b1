/*
 * Reads an HTTP body sent with chunked transfer encoding, limiting each read to the current chunk
 * and letting the parent body source copy the bytes. Chunk sizes and trailers come from the
 * codec's line source and headers reader. A zero-size chunk ends the body, and finish records the
 * trailers. Closing early tries to drain the rest, and if that fails it bars the connection from
 * new streams.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class ChunkedSource extends AbstractBodySource {
    public final StreamCodec owner;
    /**
     * -1 before the first chunk header is read and 0 once the current chunk is used up; otherwise
     * the bytes left in it.
     */
    public long bytesRemaining = -1;
    public boolean chunked = true;

    public ChunkedSource(StreamCodec owner, ResponseUrl response) {
        super(owner, response);
        this.owner = owner;
    }

    @Override
    public final long read(ChunkBuffer sink, long byteCount) {
        try {
            if (byteCount < 0) {
                CoreServiceHub.throwIllegalArgumentValue(Strings.concat(byteCount, "byteCount < 0: "));
                return 0L;
            }
            if (this.closed) {
                CoreServiceHub.throwIllegalState("closed");
                return 0L;
            }
            if (!this.chunked) {
                return -1L;
            }
            long remaining = this.bytesRemaining;
            if (remaining == 0 || remaining == -1) {
                // After a finished chunk (0, not the initial -1), the line ending after its data
                // is consumed before the next size line.
                if (remaining != -1) {
                    ((LineSource) this.owner.streams.source).readLine(Long.MAX_VALUE);
                }
                // Chunk header: hexadecimal size, optionally followed by ";" extensions.
                try {
                    this.bytesRemaining = ((LineSource) this.owner.streams.source).readHexNumber();
                    String extensions = StringsKt.trim(((LineSource) this.owner.streams.source).readLine(Long.MAX_VALUE)).toString();
                    // A negative size, or text after the size that does not start with ";", is
                    // rejected: "1a;x=y" passes with size 26, but "1a x" fails.
                    if (this.bytesRemaining < 0 || (extensions.length() > 0 && !StringsKt.a0(extensions, ";"))) {
                        throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemaining + extensions + '\"');
                    }
                } catch (NumberFormatException e) {
                    throw new ProtocolException(e.getMessage());
                }
                if (this.bytesRemaining == 0) {
                    this.chunked = false;
                    finish(this.owner.headersReader.readHeaders());
                }
                if (!this.chunked) {
                    return -1L;
                }
            }
            // Capped by what is left in the chunk, so asking for 100 with 26 left reads at most
            // 26.
            long read = super.read(sink, Math.min(byteCount, this.bytesRemaining));
            if (read != -1) {
                this.bytesRemaining -= read;
                return read;
            }
            // The stream ended inside a chunk, so the connection takes no new streams and the body
            // is finished with empty headers before the error is thrown.
            this.owner.connection.noNewStreams();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            finish(StreamCodec.EMPTY_HEADERS);
            throw protocolException;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (this.chunked) {
            TimeZone timeZone = IoUtils.DEFAULT_TIME_ZONE;
            TimeUnit.MILLISECONDS.getClass();
            boolean success = false;
            try {
                if (false) {
                    throw (IOException) null;
                }
                success = IoUtils.discard(this, 100);
            } catch (IOException e) {
                // ignore
            }
            // The rest could not be discarded, so the connection is barred from further streams.
            if (!success) {
                this.owner.connection.noNewStreams();
                finish(StreamCodec.EMPTY_HEADERS);
            }
        }
        this.closed = true;
    }

    // Rethrows checked I/O exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
