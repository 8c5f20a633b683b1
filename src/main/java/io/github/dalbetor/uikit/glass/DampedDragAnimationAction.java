/*
 * One Function0 class serves three callbacks; the kind byte fixed at construction picks which
 * handler gets the stored target.
 */
package io.github.dalbetor.uikit.glass;

import kotlin.jvm.functions.Function0;

public final class DampedDragAnimationAction implements Function0 {
	public final byte kind;
	public final Object target;

	public DampedDragAnimationAction(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0:
				return DampedDragAnimation$modifier$1.onDragEnd((DampedDragAnimation) target);
			case 1:
				return DampedDragAnimation$release$1.finishRelease((DampedDragAnimation) target);
			// Every kind besides 0 and 1 lands here, casting target to InteractiveHighlight.
			default:
				return InteractiveHighlight$gestureModifier$1.onGestureEnd((InteractiveHighlight) target);
		}
	}
}
