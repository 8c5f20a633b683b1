/*
 * Lets each Map.Entry given to this Kotlin Function1 pass to encodeParam, returning whatever it
 * produces.
 */
package io.github.dalbetor.uikit.donate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AlipayOrderEntryMapper implements Function1 {

    @Override
    public final Object invoke(Object entry) {
        return PlatformPayClient$createAlipayOrder$2.encodeParam((Map.Entry) entry);
    }
}
