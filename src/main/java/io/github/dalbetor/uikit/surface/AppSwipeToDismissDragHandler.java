/*
 * Bridges a two-argument drag callback to handleDrag, passing the five values captured at
 * construction plus the event and amount on every call.
 */
package io.github.dalbetor.uikit.surface;

import kotlin.jvm.functions.Function2;

import unnamed.cd2;
import unnamed.cp1;
import unnamed.ky2;

public final class AppSwipeToDismissDragHandler implements Function2 {
	public final cp1 scope;
	public final boolean enabled;
	public final boolean reversed;
	public final AppSwipeToDismissState dismissState;
	public final cd2 dragState;

	/**
	 * The flags are fixed at construction, so new settings need a new handler.
	 */
	public AppSwipeToDismissDragHandler(
			cp1 scope,
			boolean enabled,
			boolean reversed,
			AppSwipeToDismissState dismissState,
			cd2 dragState) {
		this.scope = scope;
		this.enabled = enabled;
		this.reversed = reversed;
		this.dismissState = dismissState;
		this.dragState = dragState;
	}

	@Override
	public final Object invoke(Object event, Object amount) {
		ky2 gestureEvent = (ky2) event;
		// Unboxing needs a non-null Float amount; otherwise this throws before handleDrag runs.
		float delta = ((Float) amount).floatValue();
		return AppSwipeToDismissKt$AppSwipeToDismissBox$7$gestureModifier$2$1.handleDrag(
				this.scope,
				this.enabled,
				this.reversed,
				this.dismissState,
				this.dragState,
				gestureEvent,
				delta);
	}
}
