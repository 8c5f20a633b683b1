/*
 * Takes a Long argument as a Function1; kind 0 routes it to onFirstFrameTick, any other kind to
 * onSecondFrameTick.
 */
package io.github.dalbetor.uikit.surface;

import kotlin.jvm.functions.Function1;

public final class PagerTabPageAdapter implements Function1 {
	public final byte kind;

	public PagerTabPageAdapter(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object frameTime) {
		byte kind = this.kind;
		// A non-Long argument fails this cast.
		Long time = (Long) frameTime;
		switch (kind) {
			case 0:
				return PagerTabScaffoldKt$PagerTabScaffold$3$1.onFirstFrameTick(time);
			default:
				return PagerTabScaffoldKt$PagerTabScaffold$3$1.onSecondFrameTick(time);
		}
	}
}
