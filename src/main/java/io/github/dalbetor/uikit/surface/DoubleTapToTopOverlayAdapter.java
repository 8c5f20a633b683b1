package io.github.dalbetor.uikit.surface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;

/**
 * Hands each double tap (its position is not needed) to runDoubleTapAction with the held overlay
 * state.
 */
public final class DoubleTapToTopOverlayAdapter implements Function1 {
	public final State overlayState;

	public DoubleTapToTopOverlayAdapter(State overlayState) {
		this.overlayState = overlayState;
	}

	@Override
	public final Object invoke(Object request) {
		DoubleTapToTopKt.runDoubleTapAction(this.overlayState);
		return Unit.INSTANCE;
	}
}
