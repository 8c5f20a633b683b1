/*
 * Supplies a scroll reading as a Function0: kind 0 yields lazyListIndexOffsetPair of the source,
 * any other kind its scrollStateValue, recomputed on each invoke.
 */
package io.github.dalbetor.uikit.scroll;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListState;

public final class ScrollChromeAction implements Function0 {
	public final byte kind;
	public final ScrollableState source;

	/**
	 * No type check happens here; a source that does not match kind fails only when invoke casts
	 * it.
	 */
	public ScrollChromeAction(ScrollableState source, byte kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		ScrollableState source = this.source;
		// source must be a LazyListState for kind 0, a ScrollState otherwise.
		switch (kind) {
			case 0:
				return ScrollChromeStateKt.lazyListIndexOffsetPair((LazyListState) source);
			default:
				return ScrollChromeStateKt.scrollStateValue((ScrollState) source);
		}
	}
}
