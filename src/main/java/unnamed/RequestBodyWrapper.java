/*
 * Presents a k10 source as an m93 body. The length comes from source.c(), the content type is the
 * stored y62, and writeTo hands the source to sink.z.
 */
package unnamed;

public final class RequestBodyWrapper extends m93 {
    public final y62 mediaType;
    public final k10 source;

    public RequestBodyWrapper(k10 source, y62 mediaType) {
        this.mediaType = mediaType;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return this.source.c();
    }

    @Override
    public y62 contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(p00 sink) {
        sink.z(this.source);
    }
}
