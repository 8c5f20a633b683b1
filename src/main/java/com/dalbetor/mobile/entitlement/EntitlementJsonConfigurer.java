package com.dalbetor.mobile.entitlement;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Hands each JsonBuilder to MobileEntitlementHttp.configureJson and returns its result.
 */
public final class EntitlementJsonConfigurer implements Function1 {

    @Override
    public final Object invoke(Object json) {
        return MobileEntitlementHttp.configureJson((JsonBuilder) json);
    }
}
