/*
 * Two InteractiveHighlight gesture callbacks share this Function1 class; kind 0 picks
 * onGestureStart, any other kind onGestureMove, each given the highlight and the argument.
 */
package io.github.dalbetor.uikit.glass;

import kotlin.jvm.functions.Function1;

import unnamed.ky2;

public final class InteractiveHighlightAdapter implements Function1 {
	public final byte kind;
	public final InteractiveHighlight highlight;

	public InteractiveHighlightAdapter(InteractiveHighlight highlight, byte kind) {
		this.kind = kind;
		this.highlight = highlight;
	}

	@Override
	public final Object invoke(Object value) {
		byte kind = this.kind;
		InteractiveHighlight highlight = this.highlight;
		// The cast comes before the switch, so a non-ky2 argument fails for every kind.
		ky2 event = (ky2) value;
		switch (kind) {
			case 0:
				return InteractiveHighlight$gestureModifier$1.onGestureStart(highlight, event);
			default:
				return InteractiveHighlight$gestureModifier$1.onGestureMove(highlight, event);
		}
	}
}
