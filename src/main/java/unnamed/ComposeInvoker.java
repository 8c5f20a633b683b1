/*
 * Captures the arguments of one d33.a call so it can run later as a two-argument function. invoke
 * casts its first argument to pd0, requires a non-null Integer second argument, and passes every
 * stored field to host.a along with a flag word mixed from flags. The object never changes after
 * construction, so each call replays the same values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {

    public final d33 host;
    public final f43 config;
    public final boolean enabled;
    public final Modifier2 colors;
    public final float elevation;
    public final ContentStyle2 shape;
    public final long offset;
    public final float radius;
    public final ComposableLambda3 content;
    public final int flags;
    public final byte kind;

    public ComposeInvoker(d33 host, f43 config, boolean enabled, Modifier2 colors, float elevation, ContentStyle2 shape, long offset, float radius, ComposableLambda3 content, int flags, int kind) {
        this.host = host;
        this.config = config;
        this.enabled = enabled;
        this.colors = colors;
        this.elevation = elevation;
        this.shape = shape;
        this.offset = offset;
        this.radius = radius;
        this.content = content;
        this.flags = flags;
        // The int kind is narrowed to a byte, so only its low 8 bits survive: 300 is stored as 44.
        this.kind = (byte) kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        pd0 composer = (pd0) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on before mixing, so a stored flags value of 4 goes in as 5.
        int flags = WorkDatabaseUtils.mixBits(this.flags | 1);
        this.host.a(this.config, this.enabled, this.colors, this.elevation, this.shape, this.offset, this.radius, this.content, composer, flags, this.kind);
        return Unit.INSTANCE;
    }
}
