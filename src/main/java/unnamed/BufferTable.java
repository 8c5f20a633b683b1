/*
 * Base for table views over a shared ByteBuffer: subclasses set buffer, offset and vtableLength,
 * and getShortField reads shorts relative to offset.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class BufferTable {

    public int vtableOffset;

    public ByteBuffer buffer;

    public int offset;

    public int vtableLength;

    /**
     * Creates the shared tb2.E only on the first construction.
     */
    public BufferTable() {
        if (tb2.E == null) {
            tb2.E = new tb2((byte) 19);
        }
    }

    /**
     * Indexes at or past vtableLength give 0 without reading, so vtableLength 6 and index 6 return
     * 0.
     */
    public final int getShortField(int index) {
        if (index < this.vtableLength) {
            return this.buffer.getShort(this.offset + index);
        }
        return 0;
    }
}
