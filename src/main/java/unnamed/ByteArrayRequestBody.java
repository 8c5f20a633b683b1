package unnamed;

public final class ByteArrayRequestBody
extends m93 {
    public final y62 contentType;
    public final int length;
    public final byte[] bytes;
    public final int offset;

    /**
     * Note the order: length comes before offset. writeTo sends bytes from offset through offset
     * plus length.
     */
    public ByteArrayRequestBody(y62 contentType, byte[] bytes, int length, int offset) {
        this.contentType = contentType;
        this.length = length;
        this.bytes = bytes;
        this.offset = offset;
    }

    @Override
    public long contentLength() {
        return this.length;
    }

    @Override
    public y62 contentType() {
        return this.contentType;
    }

    @Override
    public void writeTo(p00 sink) {
        // A null sink fails here, before any byte is written.
        sink.getClass();
        sink.write(this.bytes, this.offset, this.length);
    }
}
