/*
 * Two no-argument AppSwipeToDismissBox callbacks share this Function0 class over one cd2 state:
 * kind 0 calls incrementSettleRequest, any other kind incrementCancelRequest.
 */
package io.github.dalbetor.uikit.surface;

import kotlin.jvm.functions.Function0;

import unnamed.cd2;

public final class AppSwipeToDismissAction implements Function0 {
	public final byte kind;
	public final cd2 state;

	/**
	 * kind is not range-checked, so every nonzero value behaves as kind 1.
	 */
	public AppSwipeToDismissAction(cd2 state, byte kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		cd2 state = this.state;
		switch (kind) {
			case 0:
				return AppSwipeToDismissKt$AppSwipeToDismissBox$7$gestureModifier$2$1.incrementSettleRequest(state);
			default:
				return AppSwipeToDismissKt$AppSwipeToDismissBox$7$gestureModifier$2$1.incrementCancelRequest(state);
		}
	}
}
