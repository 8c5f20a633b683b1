package io.github.dalbetor.uikit.scroll;

import kotlin.jvm.functions.Function0;

import unnamed.bj3;
import unnamed.lu1;
import unnamed.qj3;

/**
 * Kind 0 reads a lazy list's index and offset pair; any other kind reads scroll state.
 */
public final class ScrollChromeAction implements Function0 {
	public final byte kind;
	public final qj3 source;

	public ScrollChromeAction(qj3 source, byte kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		qj3 source = this.source;
		// source must be an lu1 for kind 0, a bj3 otherwise.
		switch (kind) {
			case 0:
				return ScrollChromeStateKt$ReportLazyListScrollToChrome$1$1.lazyListIndexOffsetPair((lu1) source);
			default:
				return ScrollChromeStateKt$ReportScrollStateToChrome$1$1.scrollStateValue((bj3) source);
		}
	}
}
