package io.github.dalbetor.uikit.surface;

import kotlin.jvm.functions.Function1;

import unnamed.rl2;
import unnamed.rx3;

/**
 * Forwards each rl2 request, together with the held overlay state, to runDoubleTapAction.
 */
public final class DoubleTapToTopOverlayAdapter implements Function1 {
	public final rx3 overlayState;

	public DoubleTapToTopOverlayAdapter(rx3 overlayState) {
		this.overlayState = overlayState;
	}

	@Override
	public final Object invoke(Object request) {
		return DoubleTapToTopKt$DoubleTapToTopOverlay$1$1.runDoubleTapAction(this.overlayState, (rl2) request);
	}
}
