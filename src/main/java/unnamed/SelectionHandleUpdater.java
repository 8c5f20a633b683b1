/*
 * Publishes a selection-handle descriptor to a consumer, built from the provider's current
 * position and the two flags fixed at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleUpdater implements Function1 {
    public final OffsetSource provider;
    public final boolean startHandle;
    public final boolean leftSide;

    public SelectionHandleUpdater(OffsetSource provider, boolean startHandle, boolean leftSide) {
        this.provider = provider;
        this.startHandle = startHandle;
        this.leftSide = leftSide;
    }

    @Override
    public final Object invoke(Object arg) {
        ValueConsumer consumer = (ValueConsumer) arg;
        // The position is read on each call, so repeated invocations report the latest value; the
        // start flag picks the start or end handle kind, and the left flag picks the anchor side.
        long position = provider.current();
        // the last flag is true when the position is not the packed "unspecified" value
        consumer.accept(SelectionHandleUtils.selectionHandleInfo,
                new HandleDescriptor(startHandle ? HandleKind.SelectionStart : HandleKind.SelectionEnd, position,
                        leftSide ? AnchorSide.Left : AnchorSide.Right, (0x7fffffff7fffffffL & position) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
