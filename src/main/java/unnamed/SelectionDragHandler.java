/*
 * Turns handle drag gestures into selection updates on a shared CompositionState. onStart records
 * which handle is dragged and converts its on-screen anchor into a begin position. Each onDrag
 * adds its delta to a running total and reselects text at begin plus total. onStop and onUp clear
 * the drag state and show the toolbar again. onDrag therefore depends on onStart having run first
 * for the same gesture.
 */
package unnamed;

public final class SelectionDragHandler implements HandleDragObserver {
    public final CompositionState controller;
    public final boolean isStartHandle;

    public SelectionDragHandler(CompositionState controller, boolean isStartHandle) {
        this.controller = controller;
        this.isStartHandle = isStartHandle;
    }

    /**
     * Press and cancel do nothing; state changes begin only in onStart.
     */
    @Override // unnamed.HandleDragObserver
    public final void onDown(long startPosition, SegmentRule adjustment) {
    }

    @Override // unnamed.HandleDragObserver
    public final void onUp() {
        onStop();
    }

    @Override // unnamed.HandleDragObserver
    public final void onStop() {
        CompositionState compositionState = this.controller;
        compositionState.setDraggingHandle(null);
        compositionState.setCurrentDragPosition(null);
        // The toolbar is refreshed with true only here, while onStart and onDrag pass false.
        compositionState.updateToolbar(true);
    }

    @Override // unnamed.HandleDragObserver
    public final void onStart() {
        // The handle is set before any early return, so it stays marked as dragging even when the
        // layout is unavailable below.
        HandleKind handle = this.isStartHandle ? HandleKind.SelectionStart : HandleKind.SelectionEnd;
        CompositionState compositionState = this.controller;
        compositionState.setDraggingHandle(handle);
        long anchorInRoot = SelectionHandleUtils.decrementPackedY(compositionState.getHandlePosition(this.isStartHandle));
        ClickTask fieldState = compositionState.fieldState;
        // Without field state or a layout result the anchor cannot be mapped, so the begin
        // position and running total are left as they were.
        if (fieldState == null) {
            return;
        }
        LayoutResultHolder textState = fieldState.getLayoutHolder();
        if (textState == null) {
            return;
        }
        compositionState.dragBeginPosition = textState.toInnerPosition(anchorInRoot);
        compositionState.setCurrentDragPosition(new DelayRequest(compositionState.dragBeginPosition));
        // Resetting the total and the previous raw offset makes each drag start fresh instead of
        // continuing a previous gesture.
        compositionState.dragTotalDistance = 0L;
        compositionState.previousRawOffset = -1;
        ClickTask latestState = compositionState.fieldState;
        if (latestState != null) {
            latestState.toolbarVisible.setValue(Boolean.TRUE);
        }
        compositionState.updateToolbar(false);
    }

    @Override // unnamed.HandleDragObserver
    public final void onDrag(final long dragAmount) {
        CompositionState compositionState = this.controller;
        // The total accumulates across events. Deltas d1 then d2 place the position at begin + d1
        // + d2, not relative to the last event.
        compositionState.dragTotalDistance = DelayRequest.plus(compositionState.dragTotalDistance, dragAmount);
        long adjustedPosition = DelayRequest.plus(compositionState.dragBeginPosition, compositionState.dragTotalDistance);
        compositionState.setCurrentDragPosition(new DelayRequest(adjustedPosition));
        SaveCallback textState = compositionState.getCurrentValue();
        long startOffset = compositionState.getCurrentDragPosition().packedValue;
        SegmentRule adjustment = TypeTag.SPAN_FOUR;
        SelectionCallback updateSelection = new SelectionCallback(9);
        // The dragged side is forwarded as isStartHandle, together with the newly stored drag
        // position.
        compositionState.updateSelection(textState, startOffset, false, this.isStartHandle, adjustment, true, updateSelection);
        compositionState.updateToolbar(false);
    }

    @Override // unnamed.HandleDragObserver
    public final void onCancel() {
    }
}
