package com.dalbetor.mobile.entitlement;

public final class R {
    private R() {}
}
