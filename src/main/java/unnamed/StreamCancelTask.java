/*
 * Cancels one stream on a frame connection when invoked. It sends a reset frame with the CANCEL
 * code, then drops the stream from the set of pending push requests. The two constructors set kind
 * to 0 or 1, and both kinds run the same steps.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StreamCancelTask implements Function0 {
    public final byte kind;
    public final FrameConnection connection;
    public final int streamId;
    public final List requestHeaders;

    public StreamCancelTask(FrameConnection connection, int streamId, List requestHeaders) {
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                FrameConnection connection = this.connection;
                int streamId = this.streamId;
                // Throws NullPointerException when the connection has no push observer, before any
                // frame is written.
                connection.pushObserver.getClass();
                try {
                    // keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // The reset is written first. If it throws IOException, the handler below
                    // swallows it and the stream id stays in currentPushRequests.
                    connection.writer.rstStream(streamId, ErrorCode.CANCEL);
                    // Removal runs while holding the connection's monitor, so it is serialized
                    // with any other code that synchronizes on the same connection.
                    synchronized (connection) {
                        connection.currentPushRequests.remove(streamId);
                        Unit unit = Unit.INSTANCE;
                    }
                } catch (IOException ignored) {
                }
                return Unit.INSTANCE;
            }
            default: {
                FrameConnection connection = this.connection;
                int streamId = this.streamId;
                connection.pushObserver.getClass();
                try {
                    // keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    connection.writer.rstStream(streamId, ErrorCode.CANCEL);
                    synchronized (connection) {
                        connection.currentPushRequests.remove(streamId);
                        Unit unit = Unit.INSTANCE;
                    }
                } catch (IOException ignored) {
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The boolean only selects this constructor, which sets kind 1; its value is not stored.
     */
    public StreamCancelTask(FrameConnection connection, int streamId, List requestHeaders, boolean variant) {
        this.kind = 1;
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }
}
