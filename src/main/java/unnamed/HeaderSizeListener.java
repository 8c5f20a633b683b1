/*
 * Callback that receives a PackedIntPair size and forwards it, with the captured scroll state and
 * header-height cell, to one of two screen handlers. The kind byte chooses the handler: 0 goes to
 * the Material screen, and any other value goes to the Miuix screen.
 */
package unnamed;

import io.github.dalbetor.relay.ui.record.CodeRecordScreenMaterialKt;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenMiuixKt;
import io.github.dalbetor.uikit.scroll.ScrollChromeState;

import kotlin.jvm.functions.Function1;

public final class HeaderSizeListener
implements Function1 {
    public final ScrollChromeState scrollState;
    public final IntStateValue headerHeight;
    public final byte kind;

    public HeaderSizeListener(ScrollChromeState scrollChromeState, IntStateValue intStateValue, byte by) {
        this.kind = by;
        this.scrollState = scrollChromeState;
        this.headerHeight = intStateValue;
    }

    public final Object invoke(Object object) {
        // Only kind 0 has its own case; all other values fall through to the Miuix path below.
        switch (this.kind) {
            case 0: {
                // The argument is cast to PackedIntPair in both paths, so any other argument type
                // throws ClassCastException.
                PackedIntPair packedIntPair = (PackedIntPair)object;
                return CodeRecordScreenMaterialKt.onHeaderSizeChanged(this.scrollState, this.headerHeight, packedIntPair);
            }
        }
        PackedIntPair packedIntPair = (PackedIntPair)object;
        return CodeRecordScreenMiuixKt.updateHeaderHeight(this.scrollState, this.headerHeight, packedIntPair);
    }
}
