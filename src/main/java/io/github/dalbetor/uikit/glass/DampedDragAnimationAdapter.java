/*
 * One Function1 class serves three DampedDragAnimation callbacks; the kind byte set at
 * construction picks which handler receives the animation and the argument.
 */
package io.github.dalbetor.uikit.glass;

import kotlin.jvm.functions.Function1;

import unnamed.ky2;
import unnamed.rd;

public final class DampedDragAnimationAdapter implements Function1 {
	public final byte kind;
	public final DampedDragAnimation animation;

	public DampedDragAnimationAdapter(DampedDragAnimation animation, byte kind) {
		this.kind = kind;
		this.animation = animation;
	}

	@Override
	public final Object invoke(Object value) {
		byte kind = this.kind;
		DampedDragAnimation animation = this.animation;
		switch (kind) {
			case 0:
				return DampedDragAnimation$modifier$1.onDragStart(animation, (ky2) value);
			case 1:
				return DampedDragAnimation$modifier$1.onDragMove(animation, (ky2) value);
			// Kinds other than 0 and 1 land here; the argument is cast to rd, not ky2.
			default:
				return DampedDragAnimation$updateValue$1$1.applyAnimatedValue(animation, (rd) value);
		}
	}
}
