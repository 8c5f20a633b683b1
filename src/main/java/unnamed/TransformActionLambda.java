/*
 * Acts as one of two callbacks over a TransformHolder, chosen by kind. Kind 0 marks the holder
 * started and runs its onDispose. Any other kind draws the holder's block on a scaled canvas and
 * restores the layer afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransformActionLambda implements Function1 {

    public final TransformHolder owner;
    public final byte kind;

    public TransformActionLambda(TransformHolder owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                InitEvent initEvent = (InitEvent) obj;
                TransformHolder transformHolder = this.owner;
                transformHolder.started = true;
                transformHolder.onDispose.invoke();
                return Unit.INSTANCE;
            default:
                DrawHelper drawHelper = (DrawHelper) obj;
                TransformHolder transformHolder2 = this.owner;
                DrawBlock drawBlock = transformHolder2.drawBlock;
                float pivotX = transformHolder2.pivotX;
                float pivotY = transformHolder2.pivotY;
                LayerContext it = drawHelper.getLayerContext();
                long timestamp = it.timestamp();
                it.matrixHolder().begin();
                try {
                    ((CanvasBridge) it.layer).scale(pivotX, pivotY, 0L);
                    drawBlock.draw(drawHelper);
                    return Unit.INSTANCE;
                } finally {
                    // restore runs even if the draw block throws, using the timestamp read before
                    // begin.
                    DisposableClassMarker.restore(it, timestamp);
                }
        }
    }
}
